/*
 * Turns each incoming Firebase data message into a Notification, saves it through
 * NotificationsDataManager, updates the current activity from MyApplication on its UI thread and
 * then shows a system notification. A missing id falls back to the current time in milliseconds, a
 * missing entity_type to an empty string and a missing entity_id to 0. Any exception, such as a
 * non-numeric entity_id, is logged and the rest of the message handling is skipped, including the
 * system notification.
 */
package eg.org.aba.commons.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.activities.notification.NotificationsListingActivity;
import eg.org.aba.activities.notification.NotificationsListingActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NotificationsUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Notification;

import java.util.Calendar;
import java.util.Map;

public class FirebaseMessageService extends FirebaseMessagingService {

    public FirebaseMessageService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData() != null) {
                NotificationsDataManager notificationsDataManager = new NotificationsDataManager();
                Map<String, String> data = remoteMessage.getData();
                // Example: data with title and body, no id and entity_id "42" gives an id equal to
                // the current time in milliseconds as text, entity type "" and entity id 42;
                // entity_id "abc" throws NumberFormatException and the message is dropped.
                Notification notification = new Notification(data.get("title"),data.get("body") , data.get("url")
                        ,StringUtil.isNotEmpty(data.get("id"))? data.get("id") :String.valueOf(Calendar.getInstance().getTimeInMillis())
                        ,StringUtil.isNotEmpty(data.get("entity_type"))? data.get("entity_type"):""
                        ,StringUtil.isNotEmpty(data.get("entity_id")) ? Integer.parseInt(data.get("entity_id")) : 0);
                notificationsDataManager.save(notification);
                // Inside the runnable the activity is fetched from MyApplication again rather than
                // captured here.
                if(MyApplication.getActivity() != null){
                    MyApplication.getActivity().runOnUiThread(()-> {
                                    // The listing screen reloads its whole list from the first
                                    // page; any other screen is cast to BaseActivity and only
                                    // updates its notification count.
                                    if (MyApplication.getActivity().getClass().equals(NotificationsListingActivity_.class)) {
                                        ((NotificationsListingActivity) MyApplication.getActivity()).getBaseListView().loadListItems(false);
                                    } else
                                        ((BaseActivity) MyApplication.getActivity()).handleNotificationCount();
                                    }
                    );
                }

                // Shown whether or not an activity is in front.
                NotificationsUtil.showNotification(MyApplication.getContext(), notification);
            }
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onMessageReceived", ex);
        }
    }
}
