/*
 * Handles Firebase instance ID token refreshes: the new token is fetched, logged and passed
 * through sendRegistrationToServer to accountServices for registration. The accountServices field
 * is never assigned in this class, so a subclass has to set it before a refresh arrives.
 */
package eg.org.aba.commons.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import eg.org.aba.rest.consumer.AccountServices;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    AccountServices accountServices;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        registerDeviceTokenRequest(token);
    }

    /**
     * Protected so a subclass can change how the request runs; every refreshed token reaches
     * accountServices only through this method.
     */
    protected void registerDeviceTokenRequest(String token) {
        accountServices.registerDeviceFCMToken(token);
    }
}
