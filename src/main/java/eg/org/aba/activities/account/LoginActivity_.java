/*
 * Concrete login activity that binds LoginActivity's views and service and moves the form steps
 * onto the right threads. onCreate installs its own OnViewChangedNotifier while init_ registers
 * this activity and fetches AccountServices_. Loading the layout then fires onViewChanged, which
 * looks up the fields, hooks the button to formBtnClicked and calls init. executeFormAction runs
 * the shared form flow on BackgroundExecutor, while executePreLoader and afterExecutionUpdateUI
 * are sent back to the UI thread. IntentBuilder_ starts this activity from a context, a framework
 * fragment or a support fragment.
 */
package eg.org.aba.activities.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import eg.org.aba.R;
import eg.org.aba.rest.consumer.AccountServices_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
        extends LoginActivity
        implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoginActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate so that the registration
        // in init_ lands on this activity's notifier; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout triggers notifyViewChanged, so onViewChanged, and with it init, runs
        // here after super.onCreate has finished.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatch surfaces only where the result
        // is used.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((this));
        // The service instance must exist before any click can reach processFormAction.
        accountServices = AccountServices_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so views are rebound and init runs
        // again whenever the content view is replaced.
        this.onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((this));
    }

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        emailTextView = ((EditText) hasViews.internalFindViewById(R.id.emailEditTextAEV));
        passwordEditText = ((EditText) hasViews.internalFindViewById(R.id.passwordEditTextAEV));
        loginBtn = ((Button) hasViews.internalFindViewById(R.id.nextButtonAEV));
        // The click listener is attached only when the layout contains the button; init is called
        // either way.
        if (loginBtn!= null) {
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // formBtnClicked starts validation; only a successful validation leads on to
                    // executeFormAction.
                    LoginActivity_.this.formBtnClicked();
                }
            });
        }
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean retVal = true;
        if (itemId == android.R.id.home) {
            // Home returns onHomePressed's result; the other known items return true after their
            // handler runs, and unknown ids fall through to the superclass.
            retVal = onHomePressed( item );
        } else if (itemId == eg.org.aba.R.id.notificationItemMBA) {
            notificationItemClicked();
        } else if (itemId == eg.org.aba.R.id.settingsItemMBA) {
            openSettings();
        } else if (itemId == eg.org.aba.R.id.searchItemMBA) {
            showSearchDialog();
        } else if (itemId == eg.org.aba.R.id.backItemMDA) {
            backHandler();
        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    protected void executePreLoader() {
        // Sent to the UI thread because this step is called from the background task started in
        // executeFormAction and shows a dialog.
        org.androidannotations.api.UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity_.super.executePreLoader();
                    }
                },
                0);
    }

    @Override
    protected void afterExecutionUpdateUI() {
        // Also sent to the UI thread, so the result handling and the dialog dismissal run there
        // rather than on the background thread.
        org.androidannotations.api.UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity_.super.afterExecutionUpdateUI();
                    }
                },
                0);
    }

    @Override
    protected void executeFormAction() {
        // The whole preloader, login call and UI update sequence from BaseFormActivity starts on a
        // background thread; any Throwable is passed to the default uncaught exception handler.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.executeFormAction();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so that a result
            // is delivered back to it.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, framework fragment, Activity
            // context via ActivityCompat; a plain non-Activity context can only start the intent,
            // so requestCode goes unused there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
