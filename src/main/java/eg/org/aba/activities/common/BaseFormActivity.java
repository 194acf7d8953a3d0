/*
 * Form base that validates annotated fields with Saripaar and, on success, runs a three-step
 * action: show a progress dialog, do the subclass's work, then update the UI and dismiss the
 * dialog. formBtnClicked starts validation, and the validator calls back onValidationFailed or
 * onValidationSucceeded; the second of these runs executeFormAction. The validator exists only
 * after init, and progressDialog is shared between executePreLoader and the dismiss steps.
 */
package eg.org.aba.activities.common;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import eg.org.aba.R;
import eg.org.aba.commons.ActivityTransitionAnimation;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;

public abstract class BaseFormActivity extends BaseActivity implements Validator.ValidationListener {

    protected Validator validator;
    protected ProgressDialog progressDialog;


    public void init() {
        super.init();
        // Created after super.init has run initView; formBtnClicked relies on init having run
        // first.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    protected void executeFormAction() {
        try {
            // The steps run in this fixed order; a subclass can move individual steps to other
            // threads by overriding them.
            executePreLoader();
            processFormAction();
            afterExecutionUpdateUI();
        } catch (Exception e) {
            progressDialog.dismiss();
            Logger.error(getClass().getName() + "=>executeBackgroundFormAction", e);
        }
    }

    protected void executePreLoader() {
        progressDialog = ProgressDialog.show(this,
                ResourcesUtil.loadStringByResId(R.string.form_progress_title),
                getProgressMessage(), true);
    }

    protected void afterExecutionUpdateUI() {
        try {
            afterExecutionUIExtraUpdate();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>afterExecutionUpdateUI", e);
        } finally {
            // Dismissal is in finally, so the dialog closes even when the subclass's update
            // throws.
            progressDialog.dismiss();
        }
    }

    protected abstract String getProgressMessage();

    protected abstract void processFormAction();

    protected abstract void afterExecutionUIExtraUpdate();

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        try {
            String message = failedRule.getFailureMessage();
            // Only EditText and CheckBox get focus and the error message; any other failed view
            // shows nothing.
            if (failedView instanceof EditText) {
                failedView.requestFocus();
                ((EditText) failedView).setError(message);

            } else if (failedView instanceof CheckBox) {
                failedView.requestFocus();
                ((CheckBox) failedView).setError(message);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onValidationFailed", e);
        }
    }

    protected void formBtnClicked() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        try {
            executeFormAction();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onValidationSucceeded", e);
        }
    }

    @Override
    protected ActivityTransitionAnimation getTransitionAnimation() {
        if (transitionAnimation == null) {
            // Forms slide up and down instead of using the base class's left and right slides.
            transitionAnimation = new ActivityTransitionAnimation(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_down, R.anim.slide_out_down);

        }
        return transitionAnimation;
    }
}
