/*
 * Completes the upcoming-meetings row. Construction registers the view with a private notifier and
 * obtains the speakers adapter and the meetings service. build inflates the upcoming meetings item
 * layout once, and the notifier callback finds the display views and attaches the register,
 * reminder and container click handlers. The status update is split across threads: the service
 * call runs on a background executor, and the response is handed to the UI thread for the button
 * and dialog changes.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.SpeakersSmallListingRecyclerViewAdapter_;
import eg.org.aba.commons.ui.view.CustomButton;
import eg.org.aba.rest.consumer.MeetingsServices_;
import eg.org.aba.rest.response.ResponseStatus;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpcomingMeetingsListingItemView_
        extends UpcomingMeetingsListingItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when the framework calls onFinishInflate after build already
     * has.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UpcomingMeetingsListingItemView_(Context context) {
        super(context);
        init_();
    }

    public static UpcomingMeetingsListingItemView build(Context context) {
        UpcomingMeetingsListingItemView_ instance_ = new UpcomingMeetingsListingItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_upcoming_meetings_listing, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Adapter and service are obtained while this view's notifier is installed, before the
        // previous notifier is restored.
        speakersSmallListingRecyclerViewAdapter = SpeakersSmallListingRecyclerViewAdapter_.getInstance_(getContext());
        meetingsServices = MeetingsServices_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns the child with that id, cast unchecked to the type the caller expects.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        meetingDayTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingDayTextViewIVUML));
        meetingMonthTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingMonthTextViewIVUML));
        meetingYearTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingYearTextViewIVUML));
        meetingNameTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingNameTextViewIVUML));
        meetingTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingTypeTextViewIVUML));
        nameAndDataContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.nameAndMeetingInfoContainerIVUML));
        meetingDateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.meetingDateLayoutIVUML));
        registerButton = ((CustomButton) hasViews.internalFindViewById(R.id.registerButtonIVUML));
        upcomingMeetingUserActionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.upcomingMeetingUserActionLayoutVUM));
        speakerPhotosSmallCustomView = ((RecyclerView) hasViews.internalFindViewById(R.id.speakerPhotoIVUML));
        // These two views are looked up only to attach click handlers and are not kept as fields.
        View view_addReminderButtonIVUML = hasViews.internalFindViewById(R.id.addReminderButtonIVUML);
        View view_upcomingMeetingContainerViewVUM = hasViews.internalFindViewById(R.id.upcomingMeetingContainerViewVUM);
        // Each handler is attached only when its view exists in the inflated layout.
        if (registerButton!= null) {
            registerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpcomingMeetingsListingItemView_.this.onRegisterButtonClicked();
                }

            });
        }
        if (view_addReminderButtonIVUML!= null) {
            view_addReminderButtonIVUML.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpcomingMeetingsListingItemView_.this.onAddReminderButtonClicked();
                }

            });
        }
        if (view_upcomingMeetingContainerViewVUM!= null) {
            view_upcomingMeetingContainerViewVUM.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpcomingMeetingsListingItemView_.this.onItemViewClicked();
                }

            });
        }
    }

    @Override
    protected void updateUiAfterUpdatingMemberStatus(final ResponseStatus responseStatus) {
        // Posts the parent's update to the UI thread with no delay and an empty id, because it
        // changes views and the dialog and is reached from the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UpcomingMeetingsListingItemView_.super.updateUiAfterUpdatingMemberStatus(responseStatus);
            }
        }, 0L);
    }


    @Override
    protected void updateMemberStatus() {
        // Runs the parent's service call on a background executor with zero delay, empty id and
        // empty serial, keeping it off the UI thread. The parent then passes the response to the
        // UI-thread override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UpcomingMeetingsListingItemView_.super.updateMemberStatus();
                } catch (Throwable e) {
                    // Any throwable from the task, including errors that the parent's catch of
                    // Exception does not cover, goes to the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
