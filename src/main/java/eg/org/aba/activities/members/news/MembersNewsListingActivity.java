/*
 * Shows a paged, pull-to-refresh list of member news that can be narrowed by a sector spinner and
 * by a search dialog's keyword and date range. The base list activity asks initListService for
 * each page, and this class passes it the current page, the selected spinner item id and the three
 * stored filter fields. loadSpinnerData supplies the sectors with a leading placeholder entry.
 * onSearchMenuItemClicked opens a dialog bound to the current filters, and its onSearchBtnClicked
 * callback stores the new filters, closes the dialog and reloads the list. The services and the
 * adapter are assigned by the subclass before the list is used.
 */
package eg.org.aba.activities.members.news;

import android.app.Activity;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.members.MemberNewsListAdapter;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.ui.view.SearchDialogCustomView;
import eg.org.aba.commons.ui.view.SearchDialogCustomView_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.fragments.common.CustomDialogFragment;
import eg.org.aba.interfaces.SearchDialogInterface;
import eg.org.aba.models.NewsItem;
import eg.org.aba.models.Sector;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices;
import eg.org.aba.rest.consumer.NewsServices;

import java.util.List;

public class MembersNewsListingActivity extends BaseListActivity<NewsItem> implements SearchDialogInterface {

    protected NewsServices newsServices;

    protected CommonServices commonServices;

    protected MemberNewsListAdapter memberNewsListAdapter;

    /**
     * Search filters kept between loads; they stay null until the first search, and the dialog is
     * reopened with whatever they hold.
     */
    private String keyword;
    private String fromDate;
    private String toDate;
    /**
     * Dialog shown by onSearchMenuItemClicked, kept so onSearchBtnClicked can dismiss it.
     */
    private CustomDialogFragment customDialogFragment;
    private List<Sector> sectors;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_members_news);
    }

    @Override
    public List<NewsItem> initListService() {
        try {
            // A null filter is sent as an empty string, so before any search the service gets ""
            // for the keyword and both dates, the same as after onClearFiltersBtnClicked.
            return newsServices.loadMembersNews(BaseListView.LIMIT_SIZE, baseListView.getPage(), getSelectedItemId(), keyword != null ? keyword : "", fromDate != null ? fromDate : "", toDate != null ? toDate : "");
        } catch (Exception e) {
            // Any failure is logged and null is returned instead of the exception reaching the
            // base list.
            Logger.error(getClass().getName() + "=>initListService", e);
            return null;
        }
    }

    @Override
    public BaseListAdapter<NewsItem> getAdapter() {
        return memberNewsListAdapter;
    }

    @Override
    public void adjustListingConfig() {
        baseListView.getListOptionsConfig().setLoadMore(true);
        baseListView.getListOptionsConfig().setPullDown(true);
    }

    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        sectors = commonServices.loadSectors();
        if (sectors != null)
            sectors.add(0, new Sector(0, ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
        return sectors;
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_news);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.news_text_no_result_to_show_label);
    }

    @Override
    public void onSearchBtnClicked(String keyword, String fromDate, String toDate) {
        try {
            this.keyword = keyword;
            this.fromDate = fromDate;
            this.toDate = toDate;
            // Must succeed before the reload: if no dialog was ever shown the field is null, the
            // exception is logged and the list is not reloaded, though the new filters stay
            // stored.
            customDialogFragment.dismiss();
            baseListView.loadListItems(false);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchBtnClicked", e);
        }
    }

    @Override
    public void onClearFiltersBtnClicked() {
        // Only resets the stored filters; nothing is reloaded here, so the cleared values take
        // effect on the next load.
        this.keyword = "";
        this.fromDate = "";
        this.toDate = "";
    }


    @Override
    protected void onSearchMenuItemClicked() {
        try {
            SearchDialogCustomView searchDialogCustomView = SearchDialogCustomView_.build(this);
            // Binds the current filters so the dialog opens showing the last search, and passes
            // this activity as the callback target.
            searchDialogCustomView.bind(this, keyword, fromDate, toDate);
            customDialogFragment = CustomDialogFragment.getInstance();
            // The dialog instance is stored before show so a later search callback can dismiss
            // this same dialog.
            customDialogFragment.setCustomView(searchDialogCustomView);
            customDialogFragment.show(getFragmentManager(), getClass().getName());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSearchMenuItemClicked", e);
        }
    }

    @Override
    public Activity getViewParent() {
        // Returns this activity as the parent the search dialog interface works with.
        return this;
    }

    @Override
    public boolean isMaterialSpinnerEnabled() {
        return true;
    }

    @Override
    protected boolean showSearchMenuItem() {
        return true;
    }
}
