/*
 * Completes UpComingMeetingsListingActivity by injecting its adapter, its meetings service, its
 * views and the isOpennedFromHome extra. It also adds handling for the meeting-registration
 * result. onCreate makes this class's notifier current and runs init_ before super.onCreate, then
 * restores the previous notifier. The later setContentView(layout_base_list) triggers
 * onViewChanged, which binds the views and calls init(). fillSpinner and showProgress are moved
 * onto the main thread, and loadHeaderSearchFilters onto a background thread. IntentBuilder_
 * starts this screen and can set the extra.
 */
package eg.org.aba.activities.meetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;

import eg.org.aba.R;
import eg.org.aba.adapters.meetings.UpcomingMeetingsListingAdapter_;
import eg.org.aba.commons.ConstantValues;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.MeetingsServices_;

import java.util.List;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpComingMeetingsListingActivity_
    extends UpComingMeetingsListingActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * The key under which a registration result carries the meeting id.
     */
    public final static String EXTRAKEYUPCOMINGMEETING_EXTRA = "EXTRA_KEY_UPCOMING_MEETING";
    public final static String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
    /**
     * Current only while init_ and super.onCreate run, so this activity registers here as a
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The fields and flag are set before the parent's onCreate runs, and the notifier returned
        // above is put back afterwards.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, so onViewChanged fills the view fields at this
        // point.
        setContentView(R.layout.layout_base_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged a typed view lookup; an id absent from the layout yields null.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        upcomingMeetingsListingAdapter = UpcomingMeetingsListingAdapter_.getInstance_(this);
        meetingsServices = MeetingsServices_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the layout changes, so a later call rebinds the views and
        // runs init() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View rootView, android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(rootView, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View rootView) {
        super.setContentView(rootView);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
        spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
        spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
        // init() runs only after the three views are bound.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // Home returns onHomePressed's answer, the other four ids always count as handled, and
        // unknown ids go to the parent.
        if (id == android.R.id.home) {
            return this.onHomePressed(item);
        }
        if (id == R.id.notificationItemMBA) {
            this.notificationItemClicked();
            return true;
        }
        if (id == R.id.settingsItemMBA) {
            this.openSettings();
            return true;
        }
        if (id == R.id.searchItemMBA) {
            this.showSearchDialog();
            return true;
        }
        if (id == R.id.backItemMDA) {
            this.backHandler();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Missing extras or a missing key leave isOpennedFromHome at its current value.
        if (extras_!= null) {
            if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
                isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The intent is replaced first so injectExtras_ reads the new extras.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so its handling of UPCOMING_MEETING_REQUEST still happens.
        // REQUEST_MEETING_REGISTERATION_ACTIVITY is handled after it.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ConstantValues.REQUEST_MEETING_REGISTERATION_ACTIVITY:
                // A missing intent or missing extras becomes an empty Bundle, so getInt returns 0
                // and meetingId is 0; with RESULT_CODE_DONE, any meeting with id 0 would then have
                // its flag flipped.
                Bundle extras = ((data!= null && data.getExtras()!= null)?data.getExtras():new Bundle());
                int meetingId = extras.getInt(EXTRAKEYUPCOMINGMEETING_EXTRA);
                // resultCode is passed on unchecked, and onMeetingRegistrationResult acts only on
                // RESULT_CODE_DONE.
                onMeetingRegistrationResult(resultCode, meetingId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void fillSpinner(final List<? extends SpinnerSelectable> items) {

        // The parent's fillSpinner is always run on the main thread, whatever thread calls this.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UpComingMeetingsListingActivity_.super.fillSpinner(items);
            }


        }, 0);

    }

    @Override
    protected void showProgress() {

        // The parent's showProgress is handed to the main thread in the same way.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UpComingMeetingsListingActivity_.super.showProgress();
            }


        }, 0);

    }

    @Override
    protected void loadHeaderSearchFilters() {

        // The filters load on a background thread, and this call returns at once; a Throwable is
        // passed to the default uncaught-exception handler with the worker thread.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UpComingMeetingsListingActivity_.super.loadHeaderSearchFilters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }


        });

    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder < IntentBuilder_ >
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UpComingMeetingsListingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), UpComingMeetingsListingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UpComingMeetingsListingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins and is started without options, then the platform
            // fragment, then an Activity context; a non-Activity context starts the screen with no
            // request code, so onActivityResult is never reached.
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

        public IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
            // Writes the flag under the key injectExtras_ reads, so isOpennedFromHome(false)
            // yields false on start.
            return super.extra(UpComingMeetingsListingActivity_.IS_OPENNED_FROM_HOME_EXTRA, isOpennedFromHome);
        }

    }

}
