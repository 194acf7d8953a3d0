/*
 * Concrete form of the meeting details screen. It injects the MeetingsServices instance and the
 * intent extras, binds views and click handlers once the layout is set, and reroutes the parent's
 * load and post methods onto a background executor and its view updates onto the UI thread.
 * Startup order in onCreate matters: extras are read before the parent's onCreate, and views are
 * looked up only when setContentView triggers onViewChanged, which then calls init. IntentBuilder_
 * is how callers launch the screen, and it writes the same extra keys that injectExtras_ reads.
 */
package eg.org.aba.activities.meetings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LatestMeetingDetailsActivity_ extends LatestMeetingDetailsActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra keys; the builder methods and injectExtras_ use the same literal strings, so renaming
     * one means changing all of them.
     */
    public static final String MEETING_EXTRA = "meeting";
    public static final String LATEST_MEETING_ID_EXTRA = "latestMeetingId";
    /**
     * Holds this activity as listener and fires onViewChanged whenever content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ lands on it, then
        // restores the previous notifier once the parent's onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content fires notifyViewChanged, so the view fields stay null until this line.
        setContentView(R.layout.activity_latest_meeting_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Unchecked cast: a wrong target type surfaces as a ClassCastException at the caller's
        // assignment.
        return (T) findViewById(viewId);
    }

    /**
     * Runs before super.onCreate, so the services and extras are in place before the parent's
     * setup begins.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        meetingsServices = MeetingsServices_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so views get bound whichever one is used.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Looks up every view by id and wires the click handlers. A missing play view or add button is
     * skipped by the null checks, and init runs last so it sees the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        baseTabView = ((SmartTabLayout) hasViews.internalFindViewById(R.id.baseTabViewABTA));
        baseViewPagerTab = ((ViewPager) hasViews.internalFindViewById(R.id.baseViewPagerTabABTA));
        youtubeVideoContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.youtubeVideoContainerALMD));
        containerView = ((RelativeLayout) hasViews.internalFindViewById(R.id.containerViewALMS));
        speechVideoThumbImageViewALMS = ((CustomImageView) hasViews.internalFindViewById(R.id.speechVideoThumbImageViewALMS));
        meetingStartDate = ((TextView) hasViews.internalFindViewById(R.id.dateTextView));
        meetingNameTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingNameTextViewALMS));
        meetingTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingTypeTextViewALMS));
        writeCommentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.writeCommentContainer));
        separatorView = hasViews.internalFindViewById(R.id.separatorViewLWCS);
        addCommentBtn = ((IconicsTextView) hasViews.internalFindViewById(R.id.addCommentBtn));
        writeCommentEditText = ((EditText) hasViews.internalFindViewById(R.id.writeCommentTextView));
        View view = hasViews.internalFindViewById(R.id.speechVideoPlayTextViewALMS);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    speechVideoPlayTextViewClicked();
                }
            });
        }
        if (addCommentBtn != null) {
            addCommentBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAddCommentBtnClicked();
                }
            });
        }
        init();
    }

    /**
     * Routes menu ids to base-class handlers; home passes on its handler's own result, while the
     * others always report the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
     * Only keys that are present overwrite fields, so an absent key leaves the previous value
     * (null meeting, id 0 at first).
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("meeting")) {
                meeting = ((Meeting) extras_.getSerializable("meeting"));
            }
            if (extras_.containsKey("latestMeetingId")) {
                latestMeetingId = extras_.getInt("latestMeetingId");
            }
        }
    }

    /**
     * Re-reads extras so a replacement intent updates meeting and latestMeetingId; this alone does
     * not reload the screen.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posts the parent's update to the UI thread with no delay, because it is called from the
     * background load.
     */
    @Override
    protected void updateViewAfterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LatestMeetingDetailsActivity_.super.updateViewAfterLoading();
            }
        }
        , 0);
    }

    /**
     * Same hop to the UI thread, since addComment calls this from its background task.
     */
    @Override
    protected void updateUiAfterAddingComment(final List<Comment> commentList) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LatestMeetingDetailsActivity_.super.updateUiAfterAddingComment(commentList);
            }
        }
        , 0);
    }

    /**
     * Runs the fetch on a background thread. Any Throwable the parent lets escape is sent to the
     * default uncaught exception handler rather than being lost inside the executor.
     */
    @Override
    protected void loadMeetingDetails() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    LatestMeetingDetailsActivity_.super.loadMeetingDetails();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Same background pattern for posting, which is why onAddCommentBtnClicked returns before the
     * post completes.
     */
    @Override
    protected void addComment(final String commentText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    LatestMeetingDetailsActivity_.super.addComment(commentText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LatestMeetingDetailsActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment, so a result is delivered
         * back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), LatestMeetingDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LatestMeetingDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts in order of preference: support fragment (without options), platform fragment,
         * then an activity through ActivityCompat. A plain context cannot receive a result, so it
         * simply starts the activity and requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Stored as a serializable extra and read back with getSerializable in injectExtras_.
         */
        public IntentBuilder_ meeting(Meeting meeting) {
            return super.extra("meeting", meeting);
        }

        public IntentBuilder_ latestMeetingId(int latestMeetingId) {
            return super.extra("latestMeetingId", latestMeetingId);
        }

    }

}
