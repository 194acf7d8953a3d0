/*
 * Robolectric tests of the login screen against a local server that each test starts, without
 * logging in first. submit opens a fresh login screen, types a user name and password and taps
 * next. The tests then check the field errors, the toasts, any dialog, the next started activity
 * and the account stored by UserDataManager. A test that needs different network or remote-config
 * state sets it before submitting, because the screen reads it while it runs.
 */
package eg.org.aba;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.UserDataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void anEmptyUserNameStopsAtTheRequiredFieldError() {
        LoginActivity_ login = (LoginActivity_) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        ((EditText) login.findViewById(R.id.passwordEditTextAEV)).setText("secret");
        login.findViewById(R.id.nextButtonAEV).performClick();
        assertEquals(login.getString(R.string.error_user_name_required_msg),
                ((EditText) login.findViewById(R.id.emailEditTextAEV)).getError().toString());
        // No dialog appeared, so the failed field check stopped the submit before anything else
        // was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodCredentialsOpenHomeAndStoreTheAccount() {
        LoginActivity_ login = submit(AppTestSupport.USER, AppTestSupport.PASSWORD);
        // follow returns the activity the login screen started, which must be home, and the
        // account is stored under the typed user name.
        assertEquals(HomeActivity_.class, AppTestSupport.follow(login).getClass());
        assertEquals(AppTestSupport.USER, UserDataManager.loadAccount().getEmail());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorText() {
        LoginActivity_ login = submit(AppTestSupport.USER, "wrong");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the error text the server sent back.
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        // A failed login starts no activity and stores no account.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserDataManager.loadAccount());
    }

    @Test
    public void aBadlyFormedUserNameStopsAtValidation() {
        // This user name fails the format check that AppTestSupport.USER passes.
        LoginActivity_ login = submit("ahmed.hassan", AppTestSupport.PASSWORD);
        assertEquals(login.getString(R.string.error_invalid_user_name), error(login, R.id.emailEditTextAEV));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionShowsAnOptionalUpdatePrompt() {
        // The remote-config default is set before the screen starts, so the version check that
        // runs on start reads it.
        MyApplication.getFireBaseRemoteConfig().setDefaults(Collections.<String, Object>singletonMap("latest_version_android", "1.0.10"));
        LoginActivity_ login = startLogin();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(login.getString(R.string.update_popup_title), shadowOf(prompt).getTitle().toString());
        // A cancelable prompt with only a thanks button as the negative choice means the update is
        // optional.
        assertTrue(shadowOf(prompt).isCancelable());
        assertEquals(login.getString(R.string.thanks_button), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theFieldsAreCheckedInOrderAndOnlyTheFirstFailureIsShown() {
        // With both fields wrong, only the user-name error is set; the password field stays
        // without an error.
        LoginActivity_ login = submit("ahmed.hassan", "");
        assertEquals(login.getString(R.string.error_invalid_user_name), error(login, R.id.emailEditTextAEV));
        assertNull(error(login, R.id.passwordEditTextAEV));

        // A new screen is opened, so errors from the first submit do not carry over.
        login = submit(AppTestSupport.USER, "");
        assertNull(error(login, R.id.emailEditTextAEV));
        assertEquals(login.getString(R.string.error_password_required_msg), error(login, R.id.passwordEditTextAEV));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoStatusFromTheServerTheDefaultErrorShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity manager report no network. The
        // test name calls this case one with no status from the server, and the generic error text
        // is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity_ login = submit(AppTestSupport.USER, AppTestSupport.PASSWORD);
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.error_alert_title_text), ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves no one logged in.
        assertFalse(UserDataManager.isLoggedIn());
    }

    private static LoginActivity_ startLogin() {
        return (LoginActivity_) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
    }

    /** Types the user name and password into a new login screen and taps the button. */
    private static LoginActivity_ submit(String userName, String password) {
        LoginActivity_ login = startLogin();
        ((EditText) login.findViewById(R.id.emailEditTextAEV)).setText(userName);
        ((EditText) login.findViewById(R.id.passwordEditTextAEV)).setText(password);
        login.findViewById(R.id.nextButtonAEV).performClick();
        return login;
    }

    private static String error(LoginActivity_ login, int field) {
        CharSequence error = ((EditText) login.findViewById(field)).getError();
        // Returns null when the field has no error, so assertions can test for null.
        return error != null ? error.toString() : null;
    }
}
