/*
 * Completes the notifications listing activity by filling its fields, reading its launch flag,
 * binding its views and routing menu taps. onCreate injects the adapter, the data manager and the
 * isOpennedFromHome extra before the base onCreate runs. Setting the content view then fires the
 * view-changed notifier, whose callback looks up the list views and calls init(). fillSpinner and
 * showProgress are handed to the main thread, while loadHeaderSearchFilters runs on a background
 * executor. IntentBuilder_ starts this class with the optional home flag, from a context or either
 * kind of fragment.
 */
package eg.org.aba.activities.notification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import eg.org.aba.R;
import eg.org.aba.adapters.notification.NotificationsListingAdapter_;
import eg.org.aba.commons.data.NotificationsDataManager_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.SpinnerSelectable;

import java.util.List;

import org.androidannotations.api.builder.PostActivityStarter;

public final class NotificationsListingActivity_
    extends NotificationsListingActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Extra key shared by the builder that writes the flag and injectExtras_ that reads it; both
     * sides must use this exact string.
     */
    public final static String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
    /**
     * Per-instance notifier: listeners registered while it is installed in onCreate are collected
     * here and fired on each setContentView call.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public NotificationsListingActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in so the registration inside init_ lands on it, and the
        // previous one is restored after the base onCreate so other activities are not affected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last so the fields injected above exist when onViewChanged binds the views and calls
        // init().
        setContentView(R.layout.layout_base_list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((this));
        notificationsListingAdapter = NotificationsListingAdapter_.getInstance_(this);
        notificationsDataManager = NotificationsDataManager_.getInstance_(this);
        // Extras are read here, before the base onCreate, so the base class already sees the
        // launch flag.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are looked up again and init() runs again on each
        // call.
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    public static NotificationsListingActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationsListingActivity_.IntentBuilder_(context);
    }

    public static NotificationsListingActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NotificationsListingActivity_.IntentBuilder_(fragment);
    }

    public static NotificationsListingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new NotificationsListingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
        spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
        spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
        notificationEmptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyIconTextViewCLV));
        // init() comes after the four view fields are assigned, so it sees views looked up from
        // the current layout.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // The home button passes through whatever onHomePressed returns; the four known menu ids
        // always consume the tap, and any other id falls to the base handler.
        if(itemId_ == android.R.id.home){
            return onHomePressed(item);
        }
        if (itemId_ == R.id.notificationItemMBA) {
            notificationItemClicked();
            {
                return true;
            }
        }
        if (itemId_ == R.id.settingsItemMBA) {
            openSettings();
            {
                return true;
            }
        }
        if (itemId_ == R.id.searchItemMBA) {
            showSearchDialog();
            {
                return true;
            }
        }
        if (itemId_ == R.id.backItemMDA) {
            backHandler();
            {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // A launch without extras, or without this key, leaves isOpennedFromHome at its current
        // value.
        if (extras_!= null) {
            if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
                isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps the flag in step when the activity's intent is replaced.
        injectExtras_();
    }

    @Override
    protected void fillSpinner(final List<? extends SpinnerSelectable> spinnerData) {
        // Posts the base fillSpinner to the main thread with zero delay, so callers on a
        // background thread can still update the spinner.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationsListingActivity_.super.fillSpinner(spinnerData);
            }

        }
        , 0);
    }

    @Override
    protected void showProgress() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NotificationsListingActivity_.super.showProgress();
            }

        }
        , 0);
    }

    @Override
    protected void loadHeaderSearchFilters() {
        // Runs the base loadHeaderSearchFilters on a background executor; any Throwable is
        // forwarded to the default uncaught exception handler rather than being lost inside the
        // task.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NotificationsListingActivity_.super.loadHeaderSearchFilters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent for this activity; the fragment constructors take the fragment's
     * activity as context and keep the fragment so results go back to it.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<NotificationsListingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationsListingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationsListingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationsListingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an Activity context. A
            // plain context starts the activity without a result, so the request code is ignored
            // there. The support fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the boolean under the shared key, where injectExtras_ reads it on launch.
         */
        public NotificationsListingActivity_.IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
            return super.extra(IS_OPENNED_FROM_HOME_EXTRA, isOpennedFromHome);
        }

    }

}
