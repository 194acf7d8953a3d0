/*
 * Shows one member's profile: photo, name, title with company, an HTML description, additional
 * companies, committee roles and mobile number. initView binds a MemberDetails that is already
 * present, or shows a progress dialog and fetches the member by memberId first; either way
 * bindViews fills the views and closes the dialog. Each section whose data is missing or empty is
 * hidden instead of shown blank. Views, adapters and services are not created here; the subclass
 * MemberDetailsActivity_ assigns them before initView can use them.
 */
package eg.org.aba.activities.members;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseActivity;
import eg.org.aba.adapters.meetings.CommitteeRolesListingAdapter;
import eg.org.aba.adapters.members.MemberCompanyListingAdapter;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.ListViewUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.MemberDetails;
import eg.org.aba.rest.consumer.MembersServices;

public class MemberDetailsActivity extends BaseActivity {

    protected CustomCircleImageView memberImageView;

    protected TextView memberNameTextView;

    protected TextView memberTitleTextView;

    protected TextView memberPhone;

    protected ListView additionalCompaniesListView;

    /**
     * Shows the member description as HTML, not as plain text.
     */
    protected WebView memberDetailsTextView;

    protected LinearLayout layoutBaseListContainer;

    protected CardView memberDetailsDescriptionContainer;

    protected CardView memberDetailsCommitteesContainer;

    protected CardView additionalCompaniesContainer;

    protected ListView committeesListView;

    protected CommitteeRolesListingAdapter committeeRolesListingAdapter;

    protected MemberCompanyListingAdapter memberCompanyListingAdapter;

    protected MembersServices membersServices;

    /**
     * Null until it arrives as an intent extra or is loaded by id; every part of bindViews reads
     * from it.
     */
    protected MemberDetails memberDetails;

    /**
     * Used only when no MemberDetails was passed in; it then selects which member is fetched.
     */
    protected int memberId;

    @Override
    protected void initView() {
        try {
            // A member passed in can be bound at once without a service call or progress dialog.
            if (this.memberDetails != null) {
                this.bindViews();
            } else {
                // The dialog is closed by the finally block in bindViews, which runs once the load
                // ends.
                MyProgressDialog.show(this, false);
                this.loadMemberDetailsById();
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>initView", e);
        }
    }

    /**
     * memberDetails is assigned before bindViews, which reads every field from it. A failure in
     * the service call is only logged; bindViews still runs and closes the progress dialog.
     */
    protected void loadMemberDetailsById() {
        try {
            this.memberDetails = this.membersServices.loadMemberDetails(this.memberId);
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>loadMemberDetailsById", e);
        }
        this.bindViews();
    }

    @Override
    protected boolean showOptionsMenu() {
        return false;
    }

    protected void bindViews() {
        try {
            // Rebuilds the options menu now that member data exists.
            this.invalidateOptionsMenu();
            this.memberImageView.bind(this.memberDetails.getMemberPhoto(), ImageTypeEnum.MEMBER);
            this.memberNameTextView.setText(this.memberDetails.getName());
            String titleWithCompany;
            // The company is shown only with a title: title "Director" and company name "Acme"
            // give "Director - Acme"; a null company or empty company name gives "Director"; an
            // empty title hides the view even when a company exists.
            if (this.memberDetails.getCompany() != null && StringUtil.isNotEmpty(this.memberDetails.getTitle())
                    && StringUtil.isNotEmpty(this.memberDetails.getCompany().getName())) {
                titleWithCompany = this.memberDetails.getTitle() + " - " + this.memberDetails.getCompany().getName();
                this.memberTitleTextView.setText(titleWithCompany);
            } else if (StringUtil.isNotEmpty(this.memberDetails.getTitle())) {
                this.memberTitleTextView.setText(this.memberDetails.getTitle());
            } else {
                this.memberTitleTextView.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(this.memberDetails.getMemberDetails())) {
                // A null base URL and explicit MIME type and encoding load the description string
                // directly as UTF-8 HTML.
                this.memberDetailsTextView.loadDataWithBaseURL(null, this.memberDetails.getMemberDetails(), "text/html", "UTF-8", null);
            } else {
                this.memberDetailsDescriptionContainer.setVisibility(View.GONE);
            }
            // A null list and an empty list are treated alike and hide the whole card.
            if (this.memberDetails.getAdditionalCompanies() != null && !this.memberDetails.getAdditionalCompanies().isEmpty()) {
                this.memberCompanyListingAdapter.setListOfItems(this.memberDetails.getAdditionalCompanies());
                this.additionalCompaniesListView.setAdapter(this.memberCompanyListingAdapter);
            } else {
                this.additionalCompaniesContainer.setVisibility(View.GONE);
            }
            if (this.memberDetails.getCommitteeRoles() != null && !this.memberDetails.getCommitteeRoles().isEmpty()) {
                this.committeeRolesListingAdapter.setListOfItems(this.memberDetails.getCommitteeRoles());
                this.committeesListView.setAdapter(this.committeeRolesListingAdapter);
            } else {
                this.memberDetailsCommitteesContainer.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(this.memberDetails.getMobile())) {
                this.memberPhone.setText(this.memberDetails.getMobile());
            } else {
                this.memberPhone.setVisibility(View.GONE);
            }
            // Both list views are passed here after their adapters are set, including a list whose
            // card was just hidden.
            ListViewUtils.setListViewHeightBasedOnChildren(this.additionalCompaniesListView);
            ListViewUtils.setListViewHeightBasedOnChildren(this.committeesListView);
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>bindViews", e);
        } finally {
            // Runs on success and failure, and also when no dialog was shown because the member
            // came from extras.
            MyProgressDialog.dismissDialog();
        }
    }

    @Override
    protected String getActivityTitle() {
        // Before the member loads by id, a generic title is used.
        return this.memberDetails != null ? this.memberDetails.getName() : ResourcesUtil.loadStringByResId(R.string.title_activity_members_database_listing);
    }

    protected void onMemberPhoneClicked() {
        try {
            // Dials whatever number the view currently shows, which is the mobile number bound
            // earlier.
            CommonIntentActions.call(this, this.memberPhone.getText().toString());
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>onMemberPhoneClicked", e);
        }
    }

}
