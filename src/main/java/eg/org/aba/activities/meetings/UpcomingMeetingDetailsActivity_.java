/*
 * Connects UpcomingMeetingDetailsActivity to the activity lifecycle. onCreate installs this
 * activity's view-change notifier around super.onCreate, injects the service and intent extras,
 * then sets the layout. That setContentView triggers onViewChanged, which looks up the views,
 * attaches the click listener and calls init. IntentBuilder_ builds the launch intent with either
 * the meeting or its id and starts the screen, for a result where the caller allows it.
 */
package eg.org.aba.activities.meetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomButton;
import eg.org.aba.commons.ui.view.SpeakerPhotoBigCustomView;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices_;
import eg.org.aba.rest.response.ResponseStatus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Supplies UpcomingMeetingDetailsActivity's service, extras and views. The meeting load and the
 * status update run on BackgroundExecutor; the view updates they lead to run on UiThreadExecutor.
 */
public final class UpcomingMeetingDetailsActivity_ extends UpcomingMeetingDetailsActivity implements HasViews, OnViewChangedListener {
    /**
     * Read by injectExtras_ and written by IntentBuilder_, so both sides always use the same keys.
     */
    public static final String MEETING_EXTRA = "meeting";
    public static final String MEETING_ID_EXTRA = "meetingId";
    /**
     * Collects this activity's view listeners; setContentView fires it after a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ land on it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the service and extras are in place before anything in
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone; the override below still notifies
        // onViewChangedNotifier_, which calls onViewChanged.
        setContentView(R.layout.activity_upcoming_meeting_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed at this moment, which onCreate has made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        meetingsServices = MeetingsServices_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the layout is attached, so onViewChanged
        // can find the views.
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
     * The three intent overloads differ only in where startForResult sends the result: an
     * activity, a platform fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by its id; if an id is missing from the layout, that field stays
        // null.
        containerView = ((LinearLayout) hasViews.internalFindViewById(R.id.containerViewAUMD));
        meetingTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingTypeTextViewAUMD));
        meetingNameTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingNameTextViewAUMD));
        meetingDateTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingDateTextViewAUMD));
        meetingLocationTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingLocationTextViewAUMD));
        meetingDescriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingDescriptionTextViewAUMD));
        speakersView = ((SpeakerPhotoBigCustomView) hasViews.internalFindViewById(R.id.speakersViewAUMD));
        registerButton = ((CustomButton) hasViews.internalFindViewById(R.id.registerButtonAUMD));
        // The listener is attached only when the layout contains the button.
        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRegisterButtonClicked();
                }
            });
        }
        // Called after every view field is assigned, so init can use them.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Ids from the shared base menu each map to a BaseActivity handler; unknown ids go to
        // super.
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
                backHandler();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from init_ and again from setIntent, so a new intent replaces the meeting and id that
     * the old one carried.
     */
    private void injectExtras_() {
        // A missing key leaves the field unchanged; without a meeting, initView loads it by
        // meetingId.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(MEETING_EXTRA)) {
                // Meeting implements Serializable, which lets the whole object travel in the
                // bundle.
                meeting = ((Meeting) extras_.getSerializable(MEETING_EXTRA));
            }
            if (extras_.containsKey(MEETING_ID_EXTRA)) {
                meetingId = extras_.getInt(MEETING_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields are refreshed here; the views are not rebound.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    protected void updateViewAfterLoading() {
        // Posts the base method to the main thread, since loadMeetingDetails calls this from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UpcomingMeetingDetailsActivity_.super.updateViewAfterLoading();
            }
        }
        , 0);
    }

    @Override
    protected void updateUiAfterUpdatingMemberStatus(final ResponseStatus responseStatus) {
        // responseStatus is final so the posted Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UpcomingMeetingDetailsActivity_.super.updateUiAfterUpdatingMemberStatus(responseStatus);
            }
        }
        , 0);
    }

    @Override
    protected void loadMeetingDetails() {
        // Runs the base load off the main thread; it then calls updateViewAfterLoading, which the
        // override above posts back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UpcomingMeetingDetailsActivity_.super.loadMeetingDetails();
                } catch (Throwable e) {
                    // The base method already catches Exception, so only other Throwables reach
                    // this point. They go to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    protected void updateMemberStatus() {
        // Runs the network call off the main thread. updateUiAfterUpdatingMemberStatus then
        // carries the reply back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    UpcomingMeetingDetailsActivity_.super.updateMemberStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Fluent builder: meeting and meetingId add extras, and startForResult launches the screen.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two fields is set, by the constructor used, and startForResult
         * checks them in order.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UpcomingMeetingDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), UpcomingMeetingDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UpcomingMeetingDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Support fragment first, then platform fragment, then an Activity context. Any other
         * context starts the screen without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path passes no options bundle, so lastOptions is not used here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is unused on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context that the launch used.
            return new PostActivityStarter(context);
        }

        /**
         * Passing the full meeting skips the network load. Passing only meetingId makes the screen
         * fetch it.
         */
        public IntentBuilder_ meeting(Meeting meeting) {
            return super.extra(MEETING_EXTRA, meeting);
        }

        public IntentBuilder_ meetingId(int meetingId) {
            return super.extra(MEETING_ID_EXTRA, meetingId);
        }

    }

}
