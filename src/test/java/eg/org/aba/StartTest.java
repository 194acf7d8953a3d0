/*
 * Robolectric tests for the start path, where the splash or launcher activity chooses between
 * login and home from the stored account and the server's answer to its token. Each test prepares
 * storage, launches the app, and checks the class of the activity reached. The last test also
 * shows that the token login replaces a stale access token: a direct sector call fails before the
 * launch and succeeds after it.
 */
package eg.org.aba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.SplashScreenActivity_;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.models.Account;
import eg.org.aba.rest.consumer.CommonServices_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void withNoStoredAccountTheSplashEndsOnLogin() {
        Activity splash = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity_.class));
        Activity next = AppTestSupport.follow(splash);
        assertEquals(LoginActivity_.class, next.getClass());
        // The splash finishes itself, so the back button cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredAccountLogsInWithItsTokenAndOpensHome() {
        AppTestSupport.logIn();
        // Clears only the in-memory account while the stored one remains, so the splash has to
        // start from storage.
        MyApplication.setAccount(null);
        Activity splash = launch();
        assertEquals(HomeActivity_.class, AppTestSupport.follow(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTokenTheServerRefusesLeadsToLogin() {
        // Stores an account whose token the server refuses; the launch must then end on login
        // instead of home.
        UserDataManager.saveUserDataAfterLogin(new Gson().fromJson(
                "{\"id\": 1, \"email\": \"ahmed.hassan@example.com\", \"user_token\": \"expired\"}", Account.class));
        assertEquals(LoginActivity_.class, AppTestSupport.follow(launch()).getClass());
    }

    @Test
    public void theTokenLoginSendsTheUserTokenAndTheNewAccessTokenGoesInTheAuthorizationHeader() {
        AppTestSupport.logIn();
        Account account = UserDataManager.loadAccount();
        account.setAuthenticationToken("stale");
        UserDataManager.saveUserDataAfterLogin(account);
        CommonServices_ services = CommonServices_.getInstance_(MyApplication.getContext());
        // With the stale access token the sector call returns null, which is the baseline for the
        // check after launch.
        assertNull(services.loadSectors());

        assertEquals(HomeActivity_.class, AppTestSupport.follow(launch()).getClass());
        // The token login stored a new access token in place of the stale one, and that token is
        // accepted for the sector call.
        assertNotEquals("stale", UserDataManager.loadAccount().getAuthenticationToken());
        assertNotNull(services.loadSectors());
    }

    /** Starts the app from its launcher activity, as a tap on the icon would. */
    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so the activity under test is whichever one the
        // manifest makes the entry point.
        return AppTestSupport.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }
}
