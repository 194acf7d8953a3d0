/*
 * Static helpers over a private SharedPreferences file that holds the account as Gson JSON, the
 * FCM token and a notifications counter stored as text. saveUserDataAfterLogin and updateAccount
 * both write the account and mirror it into MyApplication. isLoggedIn reads only that in-memory
 * copy, not the file, while loadAccount reads the file. deleteUserData removes only the account
 * key, leaving the token and the counter in place.
 */
package eg.org.aba.commons.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.SharedPreferenceUtils;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataManager {

    private static final String DEVICE_FCM_TOKEN_KEY = "deviceFCMToken";
    private static final String KEY_NOTIFICATIONS_COUNT = "notificationsCount";
    public static final String USER_DATE_PREF_FILE = "UserDataPref";
    private static final SharedPreferences userDataPref = MyApplication.getContext().getSharedPreferences(USER_DATE_PREF_FILE, Context.MODE_PRIVATE);
    private static final String USER_KEY = "account";

    public static void saveUserDataAfterLogin(Account account) {
        if (account != null) {

            Gson gson = new Gson();
            Map<String, String> data = new HashMap<>();
            data.put(USER_KEY, gson.toJson(account));

            // A one-entry batch; the stored account is written before the in-memory copy is set.
            SharedPreferenceUtils.saveBatch(userDataPref, data);
            MyApplication.setAccount(account);
        }
    }

    public static Account loadAccount() {
        try {
            String accountJson = SharedPreferenceUtils.findByKey(userDataPref, USER_KEY);
            // A missing or empty entry falls through to the null return, the same as a parse
            // failure.
            if (StringUtil.isNotEmpty(accountJson))
                return (new Gson()).fromJson(accountJson, Account.class);
        } catch (Exception e) {
            Logger.error(UserDataManager.class.getName() + "=>loadAccount", e);
        }
        return null;
    }

    public static boolean isLoggedIn() {
        return MyApplication.getAccount() != null;
    }

    public static void deleteUserData() {
        MyApplication.setAccount(null);
        List<String> keysList = new ArrayList<>();
        keysList.add(USER_KEY);
        SharedPreferenceUtils.deleteBatch(userDataPref, keysList);
    }

    public static int getNotificationsCount() {
        String count = SharedPreferenceUtils.findByKey(userDataPref, KEY_NOTIFICATIONS_COUNT);
        // A missing or empty value counts as 0, and "3" gives 3. Text that is not a number makes
        // parseInt throw; this method does not catch it, but incrementNotificationsCount does.
        return StringUtil.isNotEmpty(count) ? Integer.parseInt(count) : 0;
    }

    public static void incrementNotificationsCount() {
        try {
            // Read, add one and write back, so a stored "4" becomes "5".
            int count = getNotificationsCount();
            count++;
            SharedPreferenceUtils.save(userDataPref, KEY_NOTIFICATIONS_COUNT,
                    String.valueOf(count));
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public static void clearNotificationsCount() {
        try {
            // Writes "0" rather than removing the key, so getNotificationsCount then returns 0
            // through parseInt.
            SharedPreferenceUtils.save(userDataPref, KEY_NOTIFICATIONS_COUNT,
                    String.valueOf(0));
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public static void updateAccount(Account account) {
        // A null account is ignored, leaving both the stored and the in-memory account untouched.
        if (account != null) {
            Gson gson = new Gson();
            SharedPreferenceUtils.save(userDataPref, USER_KEY, gson.toJson(account));
            MyApplication.setAccount(account);
        }
    }

    public static void setDeviceFCMToken(String tokenStr) {
        try {
            Logger.debug("deviceFCMToken :" + tokenStr);
            SharedPreferenceUtils.save(userDataPref, DEVICE_FCM_TOKEN_KEY, tokenStr);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public static String getDeviceFCMToken() {
        // Gives back whatever findByKey returns when no token has been saved.
        return SharedPreferenceUtils.findByKey(userDataPref, DEVICE_FCM_TOKEN_KEY);
    }
}
