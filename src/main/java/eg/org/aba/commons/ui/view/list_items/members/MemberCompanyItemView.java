/*
 * Fills one list row with a member's company: its logo, name, the member's title, and the
 * company's address, phone, sector and website. Each optional part with no value is hidden. The
 * subclass in the same package inflates the layout and assigns the view fields, and bind cannot
 * work until that is done. The subclass also wires taps on the phone and website containers to the
 * two click handlers, which read the text that bind last put on screen. Every method catches and
 * logs its exceptions instead of throwing them to the list.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.MemberCompany;

public class MemberCompanyItemView extends LinearLayout {

    /**
     * Assigned by the subclass after the layout is inflated. Each field stays null until then, so
     * a bind called earlier fails on the first access and only logs the error.
     */
    protected CustomImageView companyLogoImageView;
    protected TextView companyNameTextView;
    protected TextView memberTitleTextView;
    protected TextView locationTextView;
    protected TextView phoneTextView;
    protected TextView sectorTextView;
    protected TextView websiteTextView;
    protected LinearLayout locationContainer;
    protected LinearLayout phoneContainer;
    protected LinearLayout sectorContainer;
    protected LinearLayout websiteContainer;

    public MemberCompanyItemView(Context context) {
        super(context);
    }

    /**
     * The steps run in order inside one try block. An exception at any step, such as a null
     * company reaching the logo call, stops binding there, and the views after it keep whatever an
     * earlier binding left in them.
     */
    public void bind(MemberCompany memberCompany) {
        try {

            this.companyLogoImageView.bind(memberCompany.getCompany().getLogo(), ImageTypeEnum.DEFAULT);
            this.companyNameTextView.setText(memberCompany.getCompany().getName());

            // When the title is empty, only the title text is hidden. For the other optional
            // values, the whole container holding the text is hidden instead. Each is shown again
            // when a reused row gets a value.
            if (StringUtil.isNotEmpty(memberCompany.getTitle())) {
                this.memberTitleTextView.setVisibility(VISIBLE);
                this.memberTitleTextView.setText(memberCompany.getTitle());
            } else
                this.memberTitleTextView.setVisibility(GONE);

            if (memberCompany.getCompany() != null && StringUtil.isNotEmpty(memberCompany.getCompany().getAddress())) {
                this.locationContainer.setVisibility(VISIBLE);
                this.locationTextView.setText(memberCompany.getCompany().getAddress());
            } else
                this.locationContainer.setVisibility(GONE);

            if (memberCompany.getCompany() != null && StringUtil.isNotEmpty(memberCompany.getCompany().getPhone())) {
                this.phoneContainer.setVisibility(VISIBLE);
                this.phoneTextView.setText(memberCompany.getCompany().getPhone());
            } else
                this.phoneContainer.setVisibility(GONE);

            // The sector needs two null checks, company and then sector, before its name is read;
            // a missing sector or an empty name hides the sector container.
            if (memberCompany.getCompany() != null && memberCompany.getCompany().getSector() != null && StringUtil.isNotEmpty(memberCompany.getCompany().getSector().getName())) {
                this.sectorContainer.setVisibility(VISIBLE);
                this.sectorTextView.setText(memberCompany.getCompany().getSector().getName());
            } else
                this.sectorContainer.setVisibility(GONE);

            if (StringUtil.isNotEmpty(memberCompany.getCompany().getWebsite_url())) {
                this.websiteContainer.setVisibility(VISIBLE);
                this.websiteTextView.setText(memberCompany.getCompany().getWebsite_url());
            } else
                this.websiteContainer.setVisibility(GONE);

        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>bind", ex);
        }
    }

    /**
     * Dials the phone text shown on screen rather than a stored model, so it uses the number from
     * the latest bind. The container that takes the tap is hidden when there is no phone.
     */
    protected void onPhoneTextViewClicked() {
        try {
            CommonIntentActions.call(getContext(), this.phoneTextView.getText().toString());
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>onPhoneTextViewClicked", ex);
        }
    }

    /**
     * Opens the website text currently displayed; like the phone handler, it depends on bind
     * having set that text first.
     */
    protected void onWebsiteTextViewClicked() {
        try {
            CommonIntentActions.openBrowser(getContext(), this.websiteTextView.getText().toString());
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>onWebsiteTextViewClicked", ex);
        }
    }
}
