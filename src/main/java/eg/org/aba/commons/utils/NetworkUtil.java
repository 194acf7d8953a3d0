package eg.org.aba.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks. Safe to call from any thread; it touches no views.
 */
public class NetworkUtil {

    /**
     * True when the active network is connected. A null context (for example before
     * MyApplication.onCreate has run) counts as offline.
     */
    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Logger.error(NetworkUtil.class.getName() + "=>isOnline", e);
            return false;
        }
    }
}
