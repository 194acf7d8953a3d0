/*
 * Shows the current account's photo, email, name and mobile number, and offers the settings
 * actions: contact, logout, feedback email, notification settings and opening the edit-account
 * link in a browser. Logout runs in sequence: the progress dialog is shown,
 * accountServices.logoutUser is called in the same method, and its status goes to
 * updateUiAfterLogout. That method closes the screen on success or shows an error, and dismisses
 * the dialog in its finally block. Account data is read from MyApplication.getAccount() each time
 * it is needed.
 */
package eg.org.aba.activities.settings;

import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.rest.consumer.AccountServices;
import eg.org.aba.rest.response.ResponseStatus;

import java.text.MessageFormat;

public class MySettingActivity extends BaseActivity {

    protected CustomCircleImageView customCircleImageView;

    protected TextView memberEmail;

    protected TextView memberName;

    protected TextView memberPhone;

    protected AccountServices accountServices;

    @Override
    protected void initView(){
        try {
            customCircleImageView.bind(MyApplication.getAccount().getMemberPhoto(), ImageTypeEnum.MEMBER);
            memberEmail.setText(MyApplication.getAccount().getEmail());
            memberName.setText(MyApplication.getAccount().getName());
            // An empty mobile number hides the phone row instead of showing a blank line.
            if(StringUtil.isNotEmpty(MyApplication.getAccount().getMobile())) {
                memberPhone.setText(MyApplication.getAccount().getMobile());
            } else {
                memberPhone.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>initView", ex);
        }
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_settings);
    }

    @Override
    protected boolean showAccountSettingsInOptionsMenu() {
        return false;
    }

    protected void onCallUsItemClicked() {
        try {
            // Launches ContactUsActivity_, the subclass that sets the layout and binds the row
            // click listeners.
            ContactUsActivity_.intent(this).start();
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onCallUsItemClicked", ex);
        }
    }

    protected void onLogoutBtnClicked() {
        try {
            // The dialog must be shown before logout because updateUiAfterLogout dismisses it.
            MyProgressDialog.show(this, false);
            logout();
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onLogoutBtnClicked", ex);
        }
    }

    protected void logout() {
        try{
            updateUiAfterLogout(accountServices.logoutUser());
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>logout", ex);
        }
    }

    protected void updateUiAfterLogout(ResponseStatus responseStatus) {
        try {
            // Status 200 closes this screen and opens login; any other code shows the server's
            // errors; a null status shows the default error message.
            if (responseStatus != null && responseStatus.getCode() == 200) {
                finish();
                NavigationUtils.navigateToLoginActivity(this);
            } else if (responseStatus != null) {
                CustomMessagesUtil.showErrorMessageToast(this, responseStatus.getErrors());
            } else {
                CustomMessagesUtil.showDefaultErrorMessageToast(this);
            }
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>updateUiAfterLogout", ex);
        } finally {
            // In finally so the dialog closes on every path through this method, including a
            // failure while navigating.
            MyProgressDialog.dismissDialog();
        }
    }

    protected void sendFeedbackClicked(){
        try{
            CommonIntentActions.sendEmail(this, ResourcesUtil
                    .loadStringByResId(R.string.aba_mail_text));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>sendFeedbackClicked", ex);
        }
    }

    protected void notificationsClicked(){
        try{
            CommonIntentActions.openNotificationSettingsIntent(this);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>notificationsClicked", ex);
        }
    }

    protected void onEditAccountItemClicked() {
        try {
            // The account id is converted to a string before MessageFormat fills the pattern, so
            // an id of 12345 is inserted as 12345 rather than as a grouped number like 12,345.
            CommonIntentActions.openBrowser(this,
                    MessageFormat.format(ResourcesUtil.loadStringByResId(R.string.edit_account_link),
                            String.valueOf(MyApplication.getAccount().getId())));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onEditAccountItemClicked", ex);
        }
    }

}
