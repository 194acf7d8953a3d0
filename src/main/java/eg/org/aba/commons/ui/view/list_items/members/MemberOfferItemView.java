/*
 * Displays one member offer in a list row: company logo and name, subject, sector name, an expiry
 * date and a remaining-days count. The date and the count are hidden when absent. Tapping the row
 * opens the offer's detail screen.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.MemberOffer;

public class MemberOfferItemView extends LinearLayout {

    protected TextView offerSubjectTextView;
    protected TextView offerTypeTextView;
    protected TextView offerExpiryDate;
    protected TextView companyNameTextView;
    protected CustomImageView companyLogoImageView;
    protected TextView daysLeftNumberTextView;
    protected LinearLayout remainingDaysLayout, offerDateContainer;
    private MemberOffer memberOffer;

    public MemberOfferItemView(Context context) {
        super(context);
    }

    public void bind(MemberOffer memberOffer) {
        if (memberOffer != null) {

            try {
                // Stored first, so a tap opens this offer even when a later step throws and is
                // logged.
                this.memberOffer = memberOffer;
                this.companyLogoImageView.bind(memberOffer.getCompany().getLogo(), ImageTypeEnum.DEFAULT);
                this.companyNameTextView.setText(memberOffer.getCompany().getName());

                this.offerSubjectTextView.setText(memberOffer.getSubject());

                if (StringUtil.isNotEmpty(memberOffer.getExpiryDate())) {
                    offerDateContainer.setVisibility(VISIBLE);
                    // The pattern prints the day without a leading zero, an abbreviated month name
                    // and a four-digit year.
                    offerExpiryDate.setText(DateUtil.formatDate(memberOffer.getExpiryDate(), "d MMM yyyy"));
                } else
                    offerDateContainer.setVisibility(GONE);

                // Only a positive count shows the layout: a value of 3 shows "3", while 0 or a
                // negative value hides the whole layout.
                if (memberOffer.getDayLeft() > 0) {
                    remainingDaysLayout.setVisibility(VISIBLE);
                    this.daysLeftNumberTextView.setText(String.valueOf(memberOffer.getDayLeft()));
                } else
                    remainingDaysLayout.setVisibility(GONE);

                // Runs last, so a missing sector fails here after everything above has been
                // applied, and the error is only logged.
                this.offerTypeTextView.setText(memberOffer.getSector().getName());

            } catch (Exception ex) {
                Logger.error(getClass().getName() + "=>bind", ex);
            }
        }
    }

    protected void memberOfferClicked() {
        try {
            NavigationUtils.navigateToOfferDetailsActivity(getContext(), memberOffer);
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>memberOfferClicked", ex);
        }
    }
}
