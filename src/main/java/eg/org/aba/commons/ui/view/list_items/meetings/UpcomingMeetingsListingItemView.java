/*
 * Shows one upcoming meeting as a row with a split date, title, committee, speaker photos and a
 * register toggle, and handles three taps. bind stores the meeting and sets the button from the
 * member's registration flag. A register tap asks for confirmation only when cancelling;
 * updateMemberStatus then sends the opposite flag, and on a 200 response
 * updateUiAfterUpdatingMemberStatus flips the stored flag and the button. The reminder tap
 * requests calendar write permission before adding an event, and a row tap opens the details
 * screen.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.adapters.photos.SpeakersSmallListingRecyclerViewAdapter;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.ui.view.CustomButton;
import eg.org.aba.commons.ui.view.CustomLinearLayoutManager;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices;
import eg.org.aba.rest.response.ResponseStatus;

import java.util.Calendar;
import java.util.concurrent.Callable;

public class UpcomingMeetingsListingItemView
        extends LinearLayout {

    /**
     * Adapter supplied by the subclass; each bind gives it the speakers and attaches it to the
     * recycler view again.
     */
    protected SpeakersSmallListingRecyclerViewAdapter speakersSmallListingRecyclerViewAdapter;

    protected TextView meetingDayTextView;

    protected TextView meetingMonthTextView;

    protected TextView meetingYearTextView;

    protected TextView meetingNameTextView;

    protected TextView meetingTypeTextView;

    protected LinearLayout nameAndDataContainer;

    protected LinearLayout meetingDateLayout;

    protected CustomButton registerButton;

    protected LinearLayout upcomingMeetingUserActionLayout;

    protected RecyclerView speakerPhotosSmallCustomView;

    /**
     * Service used to send the registration change; it is supplied by the subclass.
     */
    protected MeetingsServices meetingsServices;

    /**
     * Month names are indexed by Calendar.MONTH, which starts at 0, so for month index 0 the row
     * shows months[0]. The array needs an entry for every index the calendar returns; otherwise
     * bind's catch logs an index error and the rest of bind is skipped.
     */
    private String[] months = ResourcesUtil.loadStringArrayByResId(R.array.months);

    /**
     * Last bound meeting; every action method reads it, and the register flow also changes its
     * registration flag.
     */
    protected Meeting meeting;

    public UpcomingMeetingsListingItemView(Context context) {
        super(context);
    }

    public void bind(Meeting meeting){

        if (null != meeting) {

            try {

                this.meeting = meeting;

                //show committee (meeting type) name
                if (meeting.getCommitteeInfo() != null) {
                    // Without committee info, the type label keeps its previous text and
                    // background.
                    meetingTypeTextView.setText(meeting.getCommitteeInfo().getName());

                    meetingTypeTextView.setBackground(ResourcesUtil.loadDrawbleByResId(R.drawable.rounded_solid_shape));
                }

                // Day, month and year are each read from the start-date calendar; the day is
                // unpadded and the year has four digits.
                meetingDayTextView.setText(DateFormat.format("d", meeting.getDateCalendar(meeting.getFromDate())));

                meetingMonthTextView.setText(months[meeting.getDateCalendar(meeting.getFromDate()).get(Calendar.MONTH)]);

                meetingYearTextView.setText(DateFormat.format("yyyy", meeting.getDateCalendar(meeting.getFromDate())));

                meetingNameTextView.setText(meeting.getMeetingTitle());

                //show speakers list
                speakersSmallListingRecyclerViewAdapter.setSpeakersList(meeting.getSpeakers());

                // A new horizontal layout manager, built on the application context, is created on
                // every bind.
                CustomLinearLayoutManager customLinearLayoutManager =
                        new CustomLinearLayoutManager(getContext().getApplicationContext(), LinearLayout.HORIZONTAL, false);

                speakerPhotosSmallCustomView.setLayoutManager(customLinearLayoutManager);

                speakerPhotosSmallCustomView.setAdapter(speakersSmallListingRecyclerViewAdapter);

                //set register button text after getting the status of current member
                updateRegisterBtn(meeting.isCurrentMemberRegistered());

            }catch (Exception e){
                Logger.error(this.getClass().getName() + "=>bind", e);
            }
        }
    }

    protected void addToCalendarAction(){

        try {

            // A null location throws here; the exception is only logged, so no event is added.
            CommonIntentActions.addMeetingToCalendar(MyApplication.getActivity(), meeting.getMeetingTitle(),
                    meeting.getDescription(), DateUtil.formatDateToDeviceCalender(meeting.getFromDate()),
                    DateUtil.formatDateToDeviceCalender(meeting.getToDate()), meeting.getLocation().getAddress());

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>", e);
        }
    }

    protected void onRegisterButtonClicked(){

        try {

            showConfirmDialogAndUpdateMemberStatus();

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>onRegisterButtonClicked", e);
        }
    }

    private void showConfirmDialogAndUpdateMemberStatus(){

        try {

            // Cancelling a registration needs confirmation, so the progress dialog and the update
            // run only in the dialog's confirm callback; registering goes straight to the update.
            if (meeting.isCurrentMemberRegistered()){

                CustomMessagesUtil.showInfoDialog(getContext(), ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_title),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_message),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_confirm),
                        ResourcesUtil.loadStringByResId(R.string.confirmation_dialog_ignore), new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {

                                // The dialog opened here is closed in the finally block of
                                // updateUiAfterUpdatingMemberStatus.
                                MyProgressDialog.show(getContext(), false);

                                updateMemberStatus();
                                return null;
                            }
                        });

            }else {

                MyProgressDialog.show(getContext(), false);

                updateMemberStatus();
            }

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>showConfirmDialogAndUpdateMemberStatus", e);
        }
    }

    protected void updateMemberStatus(){

        try {

            // Sends the opposite of the current flag, for example false while registered, so the
            // registration toggles; the response goes straight to the UI update.
            updateUiAfterUpdatingMemberStatus(meetingsServices.updateMemberEventStatus(meeting.getId(), (!meeting.isCurrentMemberRegistered())));

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>updateMemberEventStatus", e);
        }
    }

    protected void updateUiAfterUpdatingMemberStatus(ResponseStatus responseStatus){

        try {

            // Only a non-null response with code 200 flips the local flag and the button; any
            // other outcome leaves both unchanged.
            if (null != responseStatus && responseStatus.getCode() == 200){

                    if (meeting.isCurrentMemberRegistered()) {
                        meeting.setCurrentMemberRegistered(false);

                        updateRegisterBtn(meeting.isCurrentMemberRegistered());

                    } else {
                        meeting.setCurrentMemberRegistered(true);

                        updateRegisterBtn(meeting.isCurrentMemberRegistered());
                    }
            }

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>updateUiAfterUpdatingMemberStatus", e);
        }finally {

            // Runs on success, failure and exception alike, closing the dialog shown before the
            // update.
            MyProgressDialog.dismissDialog();
        }
    }

    protected void onAddReminderButtonClicked(){

        // The current activity must be a BaseActivity. The first callback runs when WRITE_CALENDAR
        // is granted and adds the event; the second shows a permission-denied toast.
        try {

            ((BaseActivity)(MyApplication.getActivity())).requestPermission(Manifest.permission.WRITE_CALENDAR, new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    addToCalendarAction();
                    return null;
                }
            }, new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    CustomMessagesUtil.showErrorMessageToast(MyApplication.getActivity(), ResourcesUtil.loadStringByResId(R.string.calendar_permission_denied));

                    return null;
                }
            });

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>addMeetingToCalendarClicked", e);
        }
    }

    protected void onItemViewClicked(){

        try {

            // Opens the details screen for a result, passing the stored meeting as it stands after
            // any registration change.
            NavigationUtils.navigateToUpcomingMeetingDetailsActivityForResult(getContext(), meeting);

        }catch (Exception e){
            Logger.error(this.getClass().getName() + "=>onItemViewClicked", e);
        }
    }

    /**
     * True shows the green going state and false shows the register-now state in the app color;
     * both use the same check icon.
     */
    private void updateRegisterBtn(boolean memberStatus){

        if (memberStatus) {

            updateRegisterBtnToBeRegistered();

        } else {

            updateRegisterBtnToBeNotRegistered();
        }
    }

    private void updateRegisterBtnToBeRegistered(){
        registerButton.setButtonTextColor(ResourcesUtil.loadColorByResId(R.color.green));
        registerButton.setTextAndIcon(ResourcesUtil.loadStringByResId(R.string.going_button_text), ResourcesUtil.loadStringByResId(R.string.icon_custom_check));
    }

    private void updateRegisterBtnToBeNotRegistered(){
        registerButton.setButtonTextColor(ResourcesUtil.loadColorByResId(R.color.app_master_color));
        registerButton.setTextAndIcon(ResourcesUtil.loadStringByResId(R.string.register_now_btn), ResourcesUtil.loadStringByResId(R.string.icon_custom_check));
    }
}
