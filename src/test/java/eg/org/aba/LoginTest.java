package eg.org.aba;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eg.org.aba.activities.account.LoginActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void anEmptyUserNameStopsAtTheRequiredFieldError() {
        LoginActivity_ login = (LoginActivity_) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        ((EditText) login.findViewById(R.id.passwordEditTextAEV)).setText("secret");
        login.findViewById(R.id.nextButtonAEV).performClick();
        assertEquals(login.getString(R.string.error_user_name_required_msg),
                ((EditText) login.findViewById(R.id.emailEditTextAEV)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
