/*
 * Wraps MembersDatabaseListingActivity with its dependency wiring, view lookup, intent-extra
 * reading, menu dispatch and thread switching. onCreate installs this activity's own notifier,
 * runs init_ to register as its listener and to assign services, adapter and extras, and then
 * calls super.onCreate. Calling setContentView afterwards fires the notifier, and onViewChanged
 * then resolves the view fields and calls init(). fillSpinner, showProgress and
 * updateUiAfterLoadingFilters post the superclass body to the main thread, while
 * loadHeaderSearchFilters and loadFilters run it on a background executor. IntentBuilder_ builds
 * and starts the intent that opens this screen.
 */
package eg.org.aba.activities.members;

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
import eg.org.aba.adapters.members.MemberDetailsListingAdapter_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices_;
import eg.org.aba.rest.consumer.MembersServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersDatabaseListingActivity_
    extends MembersDatabaseListingActivity
    implements HasViews, OnViewChangedListener
{

    public final static String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call inside init_ attach to this
        // activity's notifier; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Its override notifies the listener, so view lookup and init()
        // run only after the injected services and extras already exist.
        setContentView(R.layout.layout_base_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong type fails at the caller's assignment; an id
        // missing from the layout yields null.
        return ((T) findViewById(id));
    }

    /**
     * Called before super.onCreate, so these fields are already set when the superclass's onCreate
     * runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        membersServices = MembersServices_.getInstance_(this);
        commonServices = CommonServices_.getInstance_(this);
        memberDetailsListingAdapter = MemberDetailsListingAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so whichever one is used re-resolves the view fields and calls
        // init() again; a second setContentView call runs init() a second time.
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

    /**
     * Entry point for launching this screen: intent(context).isOpennedFromHome(true).start() puts
     * the flag where injectExtras_ reads it.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from layout_base_list leave the matching field null.
        baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
        spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
        spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
        // init() runs only after all three view fields are assigned.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId_ = item.getItemId();
        switch (itemId_) {
            case android.R.id.home:
                // Home returns whatever onHomePressed reports; the other known ids always report
                // the event as handled, and unknown ids fall through to the superclass.
                return this.onHomePressed(item);
            case R.id.notificationItemMBA:
                this.notificationItemClicked();
                return true;
            case R.id.settingsItemMBA:
                this.openSettings();
                return true;
            case R.id.searchItemMBA:
                this.showSearchDialog();
                return true;
            case R.id.backItemMDA:
                this.backHandler();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A missing bundle or key leaves isOpennedFromHome at its current value rather than resetting
     * it.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
                this.isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    protected void fillSpinner(final List<? extends SpinnerSelectable> spinnerData) {
        // Posts the superclass body to the main thread, so callers on a background thread can
        // update the spinner.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersDatabaseListingActivity_.super.fillSpinner(spinnerData);
            }

        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersDatabaseListingActivity_.super.showProgress();
            }

        }, 0L);
    }

    @Override
    protected void updateUiAfterLoadingFilters() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersDatabaseListingActivity_.super.updateUiAfterLoadingFilters();
            }

        }, 0L);
    }

    @Override
    protected void loadHeaderSearchFilters() {
        // The superclass body runs on a background executor and this call returns at once. Callers
        // get no completion signal, and any Throwable goes to the thread's default
        // uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersDatabaseListingActivity_.super.loadHeaderSearchFilters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void loadFilters() {
        // Same background hand-off as loadHeaderSearchFilters, with the same error routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersDatabaseListingActivity_.super.loadFilters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Remembers which kind of fragment, if any, created it, so results can be delivered to that
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MembersDatabaseListingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MembersDatabaseListingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MembersDatabaseListingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment first, which gets no options bundle, then platform
            // fragment, then an Activity context. A context that is not an Activity gets a plain
            // start, so the requestCode is dropped and no result comes back.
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

        public IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
            // The key literal must equal IS_OPENNED_FROM_HOME_EXTRA or injectExtras_ will not find
            // it.
            return super.extra("isOpennedFromHome", isOpennedFromHome);
        }

    }

}
