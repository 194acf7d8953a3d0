/*
 * Shows one upcoming meeting and lets the member register for it or cancel. When initView runs, it
 * either binds a meeting that is already set, or opens a progress dialog and loads one. Each
 * network call, loadMeetingDetails and updateMemberStatus, ends by handing its result to a
 * separate view-update method, so a subclass can run the call and the update on different threads.
 * The meeting field is the shared state: setViewData and the register button read it, and a
 * successful status change flips its registered flag in place.
 */
package eg.org.aba.activities.meetings;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.commons.ui.view.CustomButton;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.ui.view.SpeakerPhotoBigCustomView;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.NetworkUtil;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices;
import eg.org.aba.rest.response.ResponseStatus;

import java.util.concurrent.Callable;

/**
 * One upcoming meeting. A meeting passed in is shown as is; otherwise it is loaded by meetingId.
 * After each successful registration change the meeting goes back to the caller under
 * NavigationUtils.UPDATED_UPCOMING_MEETING_EXTRA with RESULT_OK.
 */
public class UpcomingMeetingDetailsActivity extends BaseActivity {

    /**
     * Set to VISIBLE only as the last step of setViewData, once every part has been bound.
     */
    protected LinearLayout containerView;
    protected TextView meetingTypeTextView;
    protected TextView meetingNameTextView;
    protected TextView meetingDateTextView;
    protected TextView meetingLocationTextView;
    protected TextView meetingDescriptionTextView;
    protected SpeakerPhotoBigCustomView speakersView;
    protected CustomButton registerButton;
    /**
     * Assigned by the subclass before the views bind; both network calls go through it.
     */
    protected MeetingsServices meetingsServices;
    /**
     * Null until it arrives as an extra or loadMeetingDetails returns one. Only initView,
     * updateViewAfterLoading and getActivityTitle check for null; the other methods read it
     * directly.
     */
    protected Meeting meeting;
    /**
     * Read only when no meeting was passed. It stays 0 if the meetingId extra is missing as well.
     */
    protected int meetingId;

    @Override
    protected void initView() {
        try {
            // A meeting passed in is bound straight away, with no network call.
            if (meeting != null) {
                setViewData();
            } else {
                // Closed in updateViewAfterLoading, whether the meeting loaded or not.
                MyProgressDialog.show(this, true);
                loadMeetingDetails();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }
    }

    /**
     * In UpcomingMeetingDetailsActivity_ this runs on a background thread, and
     * updateViewAfterLoading is posted back to the UI thread.
     */
    protected void loadMeetingDetails() {
        try {
            // A null result is not an error here; updateViewAfterLoading decides what to show for
            // it.
            meeting = meetingsServices.loadMeetingDetails(meetingId);
            updateViewAfterLoading();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadMeetingDetails", e);
        }
    }

    protected void updateViewAfterLoading() {
        try {
            // Dismissed before the branch, so the dialog closes whether or not a meeting arrived.
            MyProgressDialog.dismissDialog();
            if (meeting != null) {
                setViewData();
            } else if (NetworkUtil.isOnline(this)) {
                CustomMessagesUtil.showDefaultErrorMessageToast(this);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateViewAfterLoading", e);
        }
    }

    /**
     * Optional parts (committee, location, description, speakers) are hidden when the meeting has
     * none.
     */
    private void setViewData() {
        try {
            if (actionBar != null) {
                // By now meeting is set, so getActivityTitle returns the meeting's own title.
                actionBar.setTitle(getActivityTitle());
            }
            meetingNameTextView.setText(meeting.getMeetingTitle());
            // Only the start date is shown, formatted with the custom date pattern and the time
            // pattern joined by a space.
            meetingDateTextView.setText(DateUtil.formatDate(meeting.getFromDate(), DateUtil.CUSTOM_DATE_FORMAT + " " + DateUtil.TIME_FORMAT));
            if (meeting.getCommitteeInfo() != null) {
                meetingTypeTextView.setText(meeting.getCommitteeInfo().getName());
                meetingTypeTextView.setBackground(ResourcesUtil.loadDrawbleByResId(R.drawable.rounded_solid_shape));
            } else {
                meetingTypeTextView.setVisibility(View.GONE);
            }
            // Both checks are needed: a location object with an empty address is hidden too.
            if (meeting.getLocation() != null && StringUtil.isNotEmpty(meeting.getLocation().getAddress())) {
                meetingLocationTextView.setText(meeting.getLocation().getAddress());
            } else {
                meetingLocationTextView.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(meeting.getDescription())) {
                // The description is HTML, so it is rendered rather than shown as raw markup.
                meetingDescriptionTextView.setText(Html.fromHtml(meeting.getDescription()));
            } else {
                meetingDescriptionTextView.setVisibility(View.GONE);
            }
            if (meeting.getSpeakers() != null && !meeting.getSpeakers().isEmpty()) {
                speakersView.bind(meeting.getSpeakers());
            } else {
                speakersView.setVisibility(View.GONE);
            }
            updateRegisterBtn();
            // Made visible last, so the screen appears only after every optional part is shown or
            // hidden.
            containerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>setViewData", e);
        }
    }

    /**
     * Cancelling asks for confirmation first, as the list row does; registering is sent at once.
     */
    protected void onRegisterButtonClicked() {
        try {
            // Registered means this click is a cancellation.
            if (meeting.isCurrentMemberRegistered()) {
                CustomMessagesUtil.showInfoDialog(this, ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_title),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_message),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_confirm),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_ignore), new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                                sendMemberStatus();
                                return null;
                            }
                        });
            } else {
                sendMemberStatus();
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onRegisterButtonClicked", e);
        }
    }

    private void sendMemberStatus() {
        // Closed in updateUiAfterUpdatingMemberStatus.
        MyProgressDialog.show(this, false);
        // In the subclass this returns at once; the dialog stays open until the status update
        // reaches the UI thread.
        updateMemberStatus();
    }

    /**
     * Asks for the opposite of the current state. In UpcomingMeetingDetailsActivity_ this runs on
     * a background thread.
     */
    protected void updateMemberStatus() {
        try {
            // Example: if the member is registered, this sends false, a cancellation. The local
            // flag is flipped only after the server replies, in updateUiAfterUpdatingMemberStatus.
            updateUiAfterUpdatingMemberStatus(meetingsServices.updateMemberEventStatus(meeting.getId(), !meeting.isCurrentMemberRegistered()));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateMemberStatus", e);
        }
    }

    /**
     * Only code 200 flips the flag and the button and sets the result; anything else changes
     * nothing.
     */
    protected void updateUiAfterUpdatingMemberStatus(ResponseStatus responseStatus) {
        try {
            if (responseStatus != null && responseStatus.getCode() == 200) {
                // Flipped locally instead of reloading the meeting, so it matches the request sent
                // in updateMemberStatus.
                meeting.setCurrentMemberRegistered(!meeting.isCurrentMemberRegistered());
                updateRegisterBtn();
                // Set again on each success, so after a register and then a cancel the caller
                // receives the latest state.
                setResult(RESULT_OK, new Intent().putExtra(NavigationUtils.UPDATED_UPCOMING_MEETING_EXTRA, meeting));
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateUiAfterUpdatingMemberStatus", e);
        } finally {
            // In finally, so the dialog closes on failure codes and when the updates above throw.
            MyProgressDialog.dismissDialog();
        }
    }

    /**
     * Same looks as the list row: green "going" when registered, "register now" in the app colour
     * otherwise.
     */
    private void updateRegisterBtn() {
        boolean registered = meeting.isCurrentMemberRegistered();
        // The colour and label both come from the same flag, so they change together.
        registerButton.setButtonTextColor(ResourcesUtil.loadColorByResId(registered ? R.color.green : R.color.app_master_color));
        registerButton.setTextAndIcon(ResourcesUtil.loadStringByResId(registered ? R.string.going_button_text : R.string.register_now_btn),
                ResourcesUtil.loadStringByResId(R.string.icon_custom_check));
    }

    @Override
    protected String getActivityTitle() {
        // Falls back to a generic screen title while the meeting is still loading.
        return meeting != null ? meeting.getMeetingTitle() : ResourcesUtil.loadStringByResId(R.string.title_activity_upcoming_events);
    }

    @Override
    protected boolean showOptionsMenu() {
        return false;
    }
}
