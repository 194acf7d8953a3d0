package eg.org.aba;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eg.org.aba.activities.SplashScreenActivity_;
import eg.org.aba.activities.account.LoginActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNoStoredAccountTheSplashEndsOnLogin() {
        Activity splash = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity_.class));
        Activity next = AppTestSupport.follow(splash);
        assertEquals(LoginActivity_.class, next.getClass());
        assertTrue(splash.isFinishing());
    }
}
