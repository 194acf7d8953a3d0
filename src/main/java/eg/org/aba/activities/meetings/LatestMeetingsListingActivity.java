/*
 * Lists the latest meetings page by page, filtered by a committee chosen in a spinner and by a
 * keyword and date range from a search dialog. The base list class drives loading through
 * initListService, getAdapter and loadSpinnerData. The search dialog reports back through the
 * SearchDialogInterface callbacks, which store the filters that the next page request reads.
 */
package eg.org.aba.activities.meetings;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.meetings.LatestMeetingsListingAdapter;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.ui.view.SearchDialogCustomView;
import eg.org.aba.commons.ui.view.SearchDialogCustomView_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.fragments.common.CustomDialogFragment;
import eg.org.aba.interfaces.SearchDialogInterface;
import eg.org.aba.models.Committee;
import eg.org.aba.models.Meeting;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices;
import eg.org.aba.rest.consumer.MeetingsServices;
import eg.org.aba.rest.consumer.MembersServices;

import java.util.List;

public class LatestMeetingsListingActivity extends BaseListActivity<Meeting> implements SearchDialogInterface {

    protected MeetingsServices meetingsServices;
    protected MembersServices membersServices;
    protected CommonServices commonServices;
    protected LatestMeetingsListingAdapter latestMeetingsListingAdapter;
    private List<Committee> committees;
    private String keyword;
    private String fromDate;
    private String toDate;
    private CustomDialogFragment customDialogFragment;

    /**
     * Null filters become empty strings, so an unset filter and a cleared one send the same value.
     */
    @Override
    public List<Meeting> initListService() {
        return meetingsServices.loadLatestMeetings(BaseListView.LIMIT_SIZE,
                baseListView.getPage(), getSelectedItemId(), keyword != null ? keyword : "",
                fromDate != null ? fromDate : "", toDate != null ? toDate : "");
    }

    @Override
    public BaseListAdapter<Meeting> getAdapter() {
        return latestMeetingsListingAdapter;
    }

    @Override
    public void adjustListingConfig() {
        baseListView.getListOptionsConfig().setLoadMore(true);
        baseListView.getListOptionsConfig().setPullDown(true);
    }

    /**
     * Prepends an entry with id 0 as the first spinner item; a null result from the service is
     * returned as is, without that entry.
     */
    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        committees = commonServices.loadCommittees();
        if (committees != null) {
            committees.add(0, new Committee(0, ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
        }
        return committees;
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_Latest_events);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.events_text_no_result_to_show_label);
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_latest_events);
    }

    @Override
    protected boolean showSearchMenuItem() {
        return true;
    }

    @Override
    public boolean isMaterialSpinnerEnabled() {
        return true;
    }

    /**
     * The filters are saved before the reload so that initListService picks them up.
     */
    @Override
    public void onSearchBtnClicked(String keyword, String fromDate, String toDate) {
        try {
            this.keyword = keyword;
            this.fromDate = fromDate;
            this.toDate = toDate;
            customDialogFragment.dismiss();
            baseListView.loadListItems(false);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", e);
        }
    }

    /**
     * Only resets the filters; nothing reloads until the next search or list load.
     */
    @Override
    public void onClearFiltersBtnClicked() {
        keyword = "";
        fromDate = "";
        toDate = "";
    }

    /**
     * The dialog is prefilled with the current filters. A new fragment is made each time and kept
     * in the field so onSearchBtnClicked can dismiss it.
     */
    @Override
    protected void onSearchMenuItemClicked() {
        try {
            SearchDialogCustomView searchDialogCustomView = SearchDialogCustomView_.build(this);
            searchDialogCustomView.bind(this, keyword, fromDate, toDate);
            // show custom dialog for search filters
            customDialogFragment = CustomDialogFragment.getInstance();
            customDialogFragment.setCustomView(searchDialogCustomView);
            customDialogFragment.show(getFragmentManager(), getClass().getName());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchMenuItemClicked", e);
        }
    }
}
