/*
 * Shows a paged member list with a sector spinner and a search dialog. initListService sends the
 * current page, the spinner selection, the keyword and three filter ids to the members service.
 * The dialog's membership types, roles and committees are fetched on the first search click and
 * cached for later clicks. Choosing Search stores the chosen filters, closes the dialog and
 * reloads the list.
 */
package eg.org.aba.activities.members;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.members.MemberDetailsListingAdapter;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.ui.view.MemberSearchDialogCustomView;
import eg.org.aba.commons.ui.view.MemberSearchDialogCustomView_;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.fragments.common.CustomDialogFragment;
import eg.org.aba.interfaces.MembersSearchDialogInterface;
import eg.org.aba.models.Committee;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.models.MembershipType;
import eg.org.aba.models.Role;
import eg.org.aba.models.Sector;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.CommonServices;
import eg.org.aba.rest.consumer.MembersServices;

import java.util.List;

public class MembersDatabaseListingActivity extends BaseListActivity<MemberDetails> implements MembersSearchDialogInterface {

    /**
     * Filter state sent with every list load; null before the first search, and "0" means no
     * filter.
     */
    private String keyword;
    private String selectedMembershipTypeId;
    private String selectedCommitteeId;
    private String selectedRoleId;

    private CustomDialogFragment customDialogFragment;
    /**
     * Becomes true once the dialog is first built; after that, search clicks reuse the cached
     * lists without calling the services again.
     */
    private boolean isfiltersLoaded;

    private List<Committee> committees;
    private List<Role> roles;
    private List<MembershipType> membershipTypes;
    private List<Sector> sectors;

    protected MemberDetailsListingAdapter memberDetailsListingAdapter;

    protected MembersServices membersServices;

    protected CommonServices commonServices;

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_members_database_listing);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean showSearchMenuItem() {
        return true;
    }

    @Override
    public List<MemberDetails> initListService() {
        try {
            // Normalises the filters before the call: keyword "  cairo " is sent as "cairo", a
            // null keyword as "", membership type "0" or null as "", role "7" unchanged. Any
            // failure is logged and null is returned instead of a list.
            return this.membersServices.loadMembersDatabase(BaseListView.LIMIT_SIZE, this.baseListView.getPage(), this.getSelectedItemId(),
                    this.keyword != null ? this.keyword.trim() : "", this.selectedMembershipTypeId != null && !this.selectedMembershipTypeId.equals("0")
                            ? this.selectedMembershipTypeId : "", this.selectedCommitteeId != null && !this.selectedCommitteeId.equals("0")
                            ? this.selectedCommitteeId : "", this.selectedRoleId != null && !this.selectedRoleId.equals("0")
                            ? this.selectedRoleId : "");
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>initListService", e);
            return null;
        }
    }

    @Override
    public BaseListAdapter<MemberDetails> getAdapter() {
        return this.memberDetailsListingAdapter;
    }

    @Override
    public void adjustListingConfig() {
        // Turns on paging as the list scrolls and pull-to-refresh.
        this.baseListView.getListOptionsConfig().setLoadMore(true);
        this.baseListView.getListOptionsConfig().setPullDown(true);
    }

    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        try {
            // The returned list is changed in place: a Sector with id 0 and a placeholder label
            // goes in at index 0. The list must allow add, and a null result is returned without a
            // placeholder.
            this.sectors = this.commonServices.loadSectors();
            if (this.sectors != null) {
                this.sectors.add(0, new Sector(0, ResourcesUtil.loadStringByResId(R.string.spinner_first_item_types)));
            }
            return this.sectors;
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>loadSpinnerData", e);
            return null;
        }
    }

    @Override
    public boolean isMaterialSpinnerEnabled() {
        return true;
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_database);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.members_text_no_result_to_show_label);
    }

    @Override
    public void onSearchBtnClicked(String keyword, String membershipTypeId, String committeeId, String roleId) {
        try {
            // Filters are stored before the reload so the reload uses them. customDialogFragment
            // is assigned only in updateUiAfterLoadingFilters, so dismiss needs the dialog to have
            // been shown.
            this.keyword = keyword;
            this.selectedMembershipTypeId = membershipTypeId;
            this.selectedCommitteeId = committeeId;
            this.selectedRoleId = roleId;
            this.customDialogFragment.dismiss();
            this.baseListView.loadListItems(false);
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>onSearchBtnClicked", e);
        }
    }

    @Override
    public void onClearFiltersBtnClicked() {
        // Clears the stored filters without reloading; the next load sends "" for each, and the
        // next dialog opens empty.
        this.keyword = "";
        this.selectedMembershipTypeId = "";
        this.selectedCommitteeId = "";
        this.selectedRoleId = "";
    }

    @Override
    protected void onSearchMenuItemClicked() {
        try {
            // Cached lists open the dialog straight away; otherwise a progress dialog covers the
            // fetch.
            if (this.isfiltersLoaded) {
                this.updateUiAfterLoadingFilters();
            } else {
                // Closed either in updateUiAfterLoadingFilters's finally block or in loadFilters's
                // catch block.
                MyProgressDialog.show(this, false);
                this.loadFilters();
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>onSearchMenuItemClicked", e);
        }
    }

    protected void loadFilters() {
        try {
            // Three service calls in sequence; if any one throws, the dialog is not shown and
            // isfiltersLoaded stays false, so the next click fetches again.
            this.membershipTypes = this.membersServices.loadMembershipTypes();
            this.roles = this.commonServices.loadCommitteeRoles();
            this.committees = this.commonServices.loadCommittees();
            this.updateUiAfterLoadingFilters();
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>loadFilters", e);
            MyProgressDialog.dismissDialog();
        }
    }

    protected void updateUiAfterLoadingFilters() {
        try {
            // Set before the view is built, so it stays true even if building or showing the
            // dialog fails.
            this.isfiltersLoaded = true;
            MemberSearchDialogCustomView view = MemberSearchDialogCustomView_.build(this);
            // Current selections are passed in so the dialog reopens showing the last chosen
            // filters.
            view.bind(this, this.membershipTypes, this.committees, this.roles, this.keyword,
                    this.selectedMembershipTypeId, this.selectedCommitteeId, this.selectedRoleId);
            // A new dialog fragment each time, shown with the class name as its tag.
            this.customDialogFragment = CustomDialogFragment.getInstance();
            this.customDialogFragment.setCustomView(view);
            this.customDialogFragment.show(this.getFragmentManager(), this.getClass().getName());
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>updateUiAfterLoadingFilters", e);
        } finally {
            // Closes the progress dialog whether the fetch ran or the cached lists were used.
            MyProgressDialog.dismissDialog();
        }
    }

}
