/*
 * Concrete activity that wires MembersNewsListingActivity to its services, adapter, views and
 * intent extras, and moves some base methods onto other threads. onCreate makes this instance's
 * notifier current, lets init_ register the listener, inject the services and adapter and read the
 * isOpennedFromHome extra, runs the base onCreate, then restores the previous notifier.
 * setContentView in any form then fires notifyViewChanged, which lands in onViewChanged; there the
 * list, spinner and card views are found and init() runs with all three set. Menu items are routed
 * to the base actions, and IntentBuilder_ starts this activity from a context or either kind of
 * fragment.
 */
package eg.org.aba.activities.members.news;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.MaterialSpinner;

import eg.org.aba.R;
import eg.org.aba.adapters.members.MemberNewsListAdapter_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices_;
import eg.org.aba.rest.consumer.NewsServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersNewsListingActivity_
    extends MembersNewsListingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key written by IntentBuilder_.isOpennedFromHome and read back by injectExtras_; both
     * sides must use this constant.
     */
    public static final String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current so the registration inside init_
        // attaches to it; the previous one is put back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate; the overridden setContentView then
        // notifies, so onViewChanged and init() run at this point.
        setContentView(R.layout.layout_base_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type gives a ClassCastException where the result is
        // assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registering here is what makes notifyViewChanged call onViewChanged later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newsServices = NewsServices_.getInstance_(this);
        commonServices = CommonServices_.getInstance_(this);
        memberNewsListAdapter = MemberNewsListAdapter_.getInstance_(this);
        // Extras are read before the base onCreate, so the base class already sees
        // isOpennedFromHome.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are bound whichever overload is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for starting this screen, for example intent(context).isOpennedFromHome(true)
     * and then a start call on the builder.
     */
    public static MembersNewsListingActivity_ .IntentBuilder_ intent(Context context) {
        return new MembersNewsListingActivity_ .IntentBuilder_(context);
    }

    public static MembersNewsListingActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MembersNewsListingActivity_ .IntentBuilder_(supportFragment);
    }

    public static MembersNewsListingActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MembersNewsListingActivity_ .IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in the current layout; a missing id leaves the field null and
        // init() then runs with it.
        baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
        spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
        spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
        // init() runs only after all three views are assigned.
        init();
    }

    /**
     * Maps each known menu id to a base action; home returns whatever onHomePressed returns, the
     * others report the item as handled, and any other id goes to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return onHomePressed(item);
            case R.id.notificationItemMBA:
                notificationItemClicked();
                return true;
            case R.id.settingsItemMBA:
                openSettings();
                return true;
            case R.id.searchItemMBA:
                showSearchDialog();
                return true;
            case R.id.backItemMDA:
                this.backHandler();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras or no matching key, isOpennedFromHome keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
                isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so a replacement intent updates isOpennedFromHome.
        injectExtras_();
    }

    @Override
    protected void fillSpinner(final List<? extends SpinnerSelectable> spinnerData) {
        // Posts the base fillSpinner to the UI thread with no delay, so it may be called from any
        // thread; the spinner is filled later, not before this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsListingActivity_.super.fillSpinner(spinnerData);
            }
        }, 0L);
    }

    @Override
    protected void showProgress() {
        // Same pattern as fillSpinner: the base showProgress always runs on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsListingActivity_.super.showProgress();
            }
        }, 0L);
    }

    @Override
    protected void loadHeaderSearchFilters() {
        // Runs the base loadHeaderSearchFilters on a background executor with no delay, so this
        // method returns before the filters are loaded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersNewsListingActivity_.super.loadHeaderSearchFilters();
                } catch (Throwable e) {
                    // Any throwable from the background task is passed to the default uncaught
                    // exception handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Builds the launch intent; at most one of fragment_ and fragmentSupport_ is set, chosen by
     * the constructor used, and it decides how startForResult launches.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MembersNewsListingActivity_ .IntentBuilder_>
    {

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity is the context; the fragment is kept so the result is
            // delivered to it.
            super(fragment.getActivity(), MembersNewsListingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, MembersNewsListingActivity_.class);
        }

        /**
         * Launch order: support fragment first, then platform fragment, then an Activity context;
         * any other context falls back to startActivity with no request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path passes no launch options, so lastOptions is not used here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MembersNewsListingActivity_.class);
            fragmentSupport_ = fragment;
        }

        public MembersNewsListingActivity_ .IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
            // Stores the flag under IS_OPENNED_FROM_HOME_EXTRA, the key injectExtras_ reads in the
            // started activity.
            return super.extra(IS_OPENNED_FROM_HOME_EXTRA, isOpennedFromHome);
        }

    }

}
