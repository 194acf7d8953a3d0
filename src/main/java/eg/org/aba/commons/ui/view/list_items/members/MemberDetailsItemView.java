/*
 * Shows one member in a list row with photo, name, title and company name. Tapping the row
 * container opens that member's detail screen, using the last model passed to bind.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.models.MemberDetails;

public class MemberDetailsItemView extends LinearLayout {

    protected TextView companyNameTextView;
    protected CustomCircleImageView memberThumbImageView;
    protected TextView memberNameTextView;
    protected TextView memberTitleTextView;
    private MemberDetails memberDetails;

    public MemberDetailsItemView(Context context) {
        super(context);
    }

    /**
     * A null argument is ignored, so the row keeps showing, and navigating to, its previous
     * member. The model is stored before any view is touched, so a tap still navigates even if a
     * later step throws. A missing company shows an empty name.
     */
    public void bind(MemberDetails memberDetails) {
        if (memberDetails != null) {
            try {

                this.memberDetails = memberDetails;
                this.companyNameTextView.setText(memberDetails.getCompany() != null ? memberDetails.getCompany().getName() : "");

                this.memberThumbImageView.bind(memberDetails.getMemberPhoto(), ImageTypeEnum.MEMBER);
                this.memberNameTextView.setText(memberDetails.getName());
                this.memberTitleTextView.setText(memberDetails.getTitle());

            } catch (Exception ex) {
                Logger.error(getClass().getName() + "=>bind", ex);
            }
        }
    }

    protected void onContainerClicked() {
        try {
            NavigationUtils.navigateToMemberDetailsActivity(getContext(), memberDetails);
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>onContainerClicked", ex);
        }
    }
}
