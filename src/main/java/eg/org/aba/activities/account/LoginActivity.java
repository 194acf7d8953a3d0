/*
 * Login screen logic: validates the email and password fields, sends them to
 * AccountServices.login, and then opens the home screen or shows an error toast. It plugs into the
 * form flow of BaseFormActivity. A click validates; on success, processFormAction runs off the UI
 * thread and stores its result in responseStatus. afterExecutionUIExtraUpdate later reads that
 * field on the UI thread to log the outcome to Answers and choose where to go. init must run after
 * the views are bound, because it touches the email field, the password field and the login
 * button.
 */
package eg.org.aba.activities.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import eg.org.aba.R;
import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.common.BaseFormActivity;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.DeviceUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.rest.consumer.AccountServices;
import eg.org.aba.rest.response.ResponseStatus;

public class LoginActivity extends BaseFormActivity {

    /**
     * Rules run by order value: the email's Required check (order 0) comes before its Email format
     * check (order 1), and the password's Required check (order 2) is last; the first failing rule
     * is handed to onValidationFailed with its message resource.
     */
    @Email(order = 1, messageResId = R.string.error_invalid_user_name)
    @Required(order = 0, messageResId = R.string.error_user_name_required_msg)
    protected EditText emailTextView;
    @Required(order = 2, messageResId = R.string.error_password_required_msg)
    protected EditText passwordEditText;
    protected Button loginBtn;
    protected AccountServices accountServices;

    /**
     * Written by processFormAction on the background thread and read by
     * afterExecutionUIExtraUpdate on the UI thread; null means no status came back, which counts
     * as a failed login.
     */
    private ResponseStatus responseStatus;


    @Override
    public void init() {
        try {
            // super.init sets up the action bar, runs initView and creates the validator, so it
            // must come before the keyboard and listener setup below.
            super.init();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(emailTextView, InputMethodManager.SHOW_IMPLICIT);
            passwordEditText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                // Button color follows only the password field: any non-empty text gives the login
                // color, and clearing it returns the gray background; typing in the email field
                // changes nothing here.
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (StringUtil.isNotEmpty(s.toString())) {
                        loginBtn.setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.login_btn_color));

                    } else {
                        loginBtn.setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.gray_btn_bg_color));
                    }

                }
            });

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>init", e);
        }
    }

    @Override
    protected void initView() {
        //Check for new Version
        try {
            // The built-in version name is compared with the remote config value
            // latest_version_android; only a result of -1 opens the update dialog, and the dialog
            // is forced only when force_update_android is exactly "1".
            if (DeviceUtils.compareVersionNames("1.0.9", MyApplication.getFireBaseRemoteConfig().getString("latest_version_android")) == -1) {
                CustomMessagesUtil.showAppUpdateConfirmationDialog(LoginActivity.this, MyApplication.getFireBaseRemoteConfig().getString("force_update_android").equals("1"),
                        ResourcesUtil.loadStringByResId(R.string.app_store_url));
            }


        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }

    }


    @Override
    protected void processFormAction() {
        try {
            // Runs on the background thread; an exception is only logged and leaves responseStatus
            // holding whatever it held before.
            responseStatus = accountServices.login(emailTextView.getText().toString(), passwordEditText.getText().toString());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>processFormAction", e);
        }
    }

    @Override
    protected void afterExecutionUIExtraUpdate() {
        try {
            // Only a non-null status with code 200 counts as success; the same test drives both
            // the analytics event and the navigation below.
            String loginSuccessStatus = responseStatus != null && responseStatus.getCode() == 200 ? "succeeded" : "failed";
            // Gives a string such as "failed - 1.0.9 - <OS version> - <typed email>", attached to
            // the login event as a custom attribute.
            String loginAttributeMessage = loginSuccessStatus + " - " + "1.0.9" + " - " + DeviceUtils.getOperatingSystemVersion() + " - " + emailTextView.getText().toString();
            Answers.getInstance().logLogin(new LoginEvent()
                    .putSuccess(responseStatus != null && responseStatus.getCode() == 200)
                    .putCustomAttribute("login info", loginAttributeMessage));

            if (responseStatus != null && responseStatus.getCode() == 200) {
                // The three flags clear the existing task, so the home screen becomes its root and
                // pressing back does not return to login.
                HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            } else {
                // The server's error text is shown when present; otherwise, including when no
                // status came back at all, the default error toast appears.
                if (responseStatus != null && StringUtil.isNotEmpty(responseStatus.getErrors())) {
                    CustomMessagesUtil.showErrorMessageToast(this, responseStatus.getErrors());
                } else {
                    CustomMessagesUtil.showDefaultErrorMessageToast(this);
                }
            }


        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>afterExecutionUIExtraUpdate", e);
        }

    }

    @Override
    protected String getProgressMessage() {
        return ResourcesUtil.loadStringByResId(R.string.progress_login_form_authentication_msg);
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_login);
    }
}
