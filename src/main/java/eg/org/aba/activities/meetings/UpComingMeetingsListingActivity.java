/*
 * Shows upcoming meetings as a paged list with load-more and pull-down and no filter spinner, and
 * keeps each meeting's registration flag in step with the screens it opens. initListService
 * fetches one page for the list view's current page. The adapter holds every loaded page. It is
 * updated in one of two ways. onActivityResult copies the flag from a returned Meeting.
 * onMeetingRegistrationResult, called from the subclass with a meeting id, flips the flag of
 * matching items. The adapter and service fields are set by the subclass's init_.
 */
package eg.org.aba.activities.meetings;

import android.app.Activity;
import android.content.Intent;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.meetings.UpcomingMeetingsListingAdapter;
import eg.org.aba.commons.ConstantValues;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Meeting;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.MeetingsServices;

import java.util.List;

public class UpComingMeetingsListingActivity extends BaseListActivity<Meeting> {


    /**
     * Holds all loaded pages and is the list that both result paths edit.
     */
    protected UpcomingMeetingsListingAdapter upcomingMeetingsListingAdapter;

    protected MeetingsServices meetingsServices;

    /**
     * Only the most recently fetched page; each call to initListService overwrites it.
     */
    private List<Meeting> upcomingMeetings;

    @Override
    public List<Meeting> initListService() {

        try {

            // request a page of upcoming meetings from server
            upcomingMeetings = meetingsServices.loadUpcomingMeetings(BaseListView.LIMIT_SIZE,
                    baseListView.getPage());

            return upcomingMeetings;
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initListService", e);
        }
        
        return null;
    }

    @Override
    public BaseListAdapter<Meeting> getAdapter() {
        return upcomingMeetingsListingAdapter;
    }

    @Override
    public void adjustListingConfig() {
        baseListView.getListOptionsConfig().setLoadMore(true);
        baseListView.getListOptionsConfig().setPullDown(true);
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_calendar);
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_upcoming_events);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.upcoming_events_text_no_result_to_show_label);
    }

    @Override
    public boolean isMaterialSpinnerEnabled() {
        // The spinner is turned off, so loadSpinnerData has nothing to supply and returns null.
        return false;
    }

    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        return null;
    }

    /**
     * Receives a result code and a meeting id from the subclass's onActivityResult.
     */
    protected void onMeetingRegistrationResult(int resultCode, int meetingId) {

        // Only RESULT_CODE_DONE updates the list. Any other code is ignored.
        if (resultCode == ConstantValues.RESULT_CODE_DONE) {
            try {
                updateList(meetingId);
            } catch (Exception e) {
                Logger.error(getClass().getName() + "=>onActivityResult", e);
            }
        }
    }

    private void updateList(int meetingId) {

        try {
            // Every loaded page is searched: the adapter holds them all, the field only the last.
            // If nothing has loaded yet, the list is null and the exception is only logged.
            List<Meeting> upcomingMeetings = upcomingMeetingsListingAdapter.getListOfItems();
            for (int i = 0; i < upcomingMeetings.size(); i++) {

                if (upcomingMeetings.get(i).getId() == meetingId) {

                    // This flips the flag rather than setting it: a registered meeting becomes
                    // unregistered, and each item with a matching id is flipped.
                    upcomingMeetings.get(i).setCurrentMemberRegistered(!upcomingMeetings.get(i).isCurrentMemberRegistered());
                }
            }
            // The same list object is handed back, then the adapter is told to redraw.
            upcomingMeetingsListingAdapter.setListOfItems(upcomingMeetings);
            upcomingMeetingsListingAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateList", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NavigationUtils.UPCOMING_MEETING_REQUEST) {
                try {
                    // If data is null, or no list item equals the returned Meeting, indexOf gives
                    // -1 and get(-1) throws; the error is only logged and nothing changes.
                    Meeting updatedMeeting = (Meeting) data.getSerializableExtra("updatedUpcomingMeeting");
                    Meeting originalMeeting = upcomingMeetingsListingAdapter.getListOfItems()
                            .get(upcomingMeetingsListingAdapter.getListOfItems().indexOf(updatedMeeting));

                    // Only the flag is copied, so the list keeps its own Meeting object and that
                    // object's other fields.
                    originalMeeting.setCurrentMemberRegistered(updatedMeeting.isCurrentMemberRegistered());

                    upcomingMeetingsListingAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    Logger.error(getClass().getName() + "=>onActivityResult", e);
                }
            }
        }
    }
}
