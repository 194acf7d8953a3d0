/*
 * Stores notifications as Gson JSON strings in a private SharedPreferences file, with one entry
 * per notification keyed by its id as text. Each save also raises the notifications count that
 * UserDataManager keeps. findAll reads every entry, orders the keys numerically and returns the
 * list with the largest id first. Each method catches and logs its own exceptions, so failures
 * show up as null results or silent no-ops rather than thrown errors.
 */
package eg.org.aba.commons.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.androidannotations.annotations.EBean;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.SharedPreferenceUtils;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

@EBean
public class NotificationsDataManager implements DataSource<Notification> {

    private static final String NOTIFICATIONS_STORAGE_PREF_FILE = "NotificationsDataPref";
    /**
     * Built when the class loads, through MyApplication.getContext(), so the application context
     * must exist before this class is first touched.
     */
    private static final SharedPreferences notificationsDataPref = MyApplication.getContext().getSharedPreferences(NOTIFICATIONS_STORAGE_PREF_FILE, Context.MODE_PRIVATE);

    private static final Gson gson = new Gson();

    @Override
    public void save(Notification notification) {
        try {
            String notificationJson = gson.toJson(notification);
            // The key is the id as text, so saving a notification whose id is already stored
            // replaces the old entry.
            SharedPreferenceUtils.save(notificationsDataPref, String.valueOf(notification.getId()), notificationJson);
            // The counter lives in UserDataManager's preferences and goes up on every save,
            // including one that replaces an entry; neither delete method here lowers it.
            UserDataManager.incrementNotificationsCount();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>save", e);
        }

    }

    @Override
    public void deleteByIdOrKey(String idOrKey) {
        try {
            // Skips the delete when StringUtil.isNotEmpty rejects the key.
            if (StringUtil.isNotEmpty(idOrKey))
                SharedPreferenceUtils.deleteByKey(notificationsDataPref, idOrKey);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>deleteByIdOrKey", e);
        }
    }

    @Override
    public List<Notification> findAll() {
        try {

            HashMap<String, ?> map = (HashMap<String, ?>) notificationsDataPref.getAll();
            if (map != null && !map.isEmpty()) {
                // Keys are ids, numbers as text, and sort as numbers: "9" before "10".
                SortedSet<String> sortedKeySet = new TreeSet<>((first, second) -> Long.valueOf(first).compareTo(Long.valueOf(second)));
                // A key that is not a number makes Long.valueOf throw; the catch below then logs
                // it and findAll returns null. Keys such as "07" and "7" compare equal, so the set
                // keeps only one of them.
                sortedKeySet.addAll(map.keySet());

                List<Notification> notifications = new ArrayList<>();
                for (String key : sortedKeySet) {
                    // Each value is expected to be the JSON string written by save.
                    Notification notification = gson.fromJson((String) map.get(key), Notification.class);
                    notifications.add(notification);
                }
                // Reverses the ascending id order so the largest id comes first.
                Collections.reverse(notifications);
                return notifications;
            }

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>findAll", e);
        }
        // Reached both for an empty store and after an exception, so callers get null rather than
        // an empty list.
        return null;
    }


    @Override
    public Notification findByIdOrKey(String idOrKey) {
        try {
            String notificationJson = SharedPreferenceUtils.findByKey(notificationsDataPref, idOrKey);
            // Gson returns null for null JSON, so a missing key gives a null result.
            return gson.fromJson(notificationJson, Notification.class);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>findByIdOrKey", e);
        }
        return null;
    }

    public void deleteAllNotifications() {
        try {
            // Clears only this file; the notifications count in UserDataManager is left as it was.
            SharedPreferenceUtils.clearAllData(notificationsDataPref);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>deleteAllNotifications", e);
        }
    }
}
