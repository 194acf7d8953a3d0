/*
 * Splash screen that refreshes Firebase Remote Config and then sends the user to home or to login.
 * After the fetch completes it waits 3000 ms. With a stored account it first tries a token login
 * and keeps the returned status in a field; otherwise it goes straight to navigation. Navigation
 * waits another 2000 ms and opens home only for a stored account whose status code is 200,
 * finishing the splash either way. The SplashScreenActivity_ subclass starts fetchRemoteConfig and
 * moves the token call onto a background thread.
 */
package eg.org.aba.activities;

import android.app.Activity;
import android.os.Handler;

import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.rest.consumer.AccountServices;
import eg.org.aba.rest.consumer.MembersServices;
import eg.org.aba.rest.response.ResponseStatus;

public class SplashScreenActivity extends Activity {


    protected AccountServices accountServices;

    protected NotificationsDataManager notificationsDataManager;

    protected MembersServices membersServices;
    // This is the loading time of the splash screen
    private static int SPLASH_TIME_OUT = 3000;
    private ResponseStatus loginWithTokenResponseStatus;


    void fetchRemoteConfig() {
        try {

            // fetch(0L) accepts no cached age, so each launch asks the server. The listener runs
            // even when the fetch fails, so navigation still happens, only without newly activated
            // values.
            MyApplication.getFireBaseRemoteConfig().fetch(0L).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Logger.debug("FireBaseRemoteConfig Fetch Is isSuccessful");
                    MyApplication.getFireBaseRemoteConfig().activateFetched();
                }
                new Handler().postDelayed(() -> {
                    if (MyApplication.getAccount() != null) {
                        loginWithTokenAction();
                    } else {
                        navigateToMainOrLoginActivity();
                    }
                }, SPLASH_TIME_OUT);

            });

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }
    }

    protected void loginWithTokenAction() {
        try {

            loginWithTokenResponseStatus = accountServices.loginWithToken();

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loginWithTokenAction", e);
        }
        // A failed token login leaves no status, which leads to login.
        navigateToMainOrLoginActivity();
    }

    protected void navigateToMainOrLoginActivity() {

        try {

            // The Handler must be created on a thread with a looper, and this method can be
            // reached from the background token-login thread.
            runOnUiThread(() -> {
                new Handler().postDelayed(() -> {
                    if (MyApplication.getAccount() != null
                            && loginWithTokenResponseStatus != null
                            && loginWithTokenResponseStatus.getCode() == 200) {
                        HomeActivity_.intent(SplashScreenActivity.this).start();
                        finish();
                    } else {
                        LoginActivity_.intent(SplashScreenActivity.this).start();
                        finish();
                    }
                }, 2000);


            });

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>navigateToMainOrLoginActivity", e);
        }
    }

    private void callTagManager() {
    }


}
