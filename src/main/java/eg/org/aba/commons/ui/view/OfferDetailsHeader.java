/*
 * Header for an offer details screen. bind() shows the company logo, company name, offer subject,
 * sector, company phone and the offer's images. It also shows an HTML description, a support
 * number, an expiry date and a days-left count, each hidden when its data is empty or the count is
 * not positive. The phone and support number handlers dial through CommonIntentActions using the
 * offer stored by bind(). Before bind() the offer is null, so the handlers fail into the log.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.ListViewUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.MemberOffer;

import java.text.MessageFormat;

public class OfferDetailsHeader extends LinearLayout {
    protected CustomImageView companyLogoImageView;
    protected TextView companyNameTextView;
    protected TextView offerSupportNumberTextView;
    protected TextView offerContentTitleTextView;
    protected LinearLayout offerDateContainer;
    protected TextView offerExpiryDate;
    protected LinearLayout remainingDaysLayout;
    protected TextView daysLeftNumberTextView;
    protected TextView offerTypeTextView;
    protected LinearLayout phoneNumberContainer;
    protected TextView phoneNumberTextView;
    protected TextView descriptionTextView;
    protected CustomImageListView customImageListView;
    protected WebView contentDescriptionTextView;
    /**
     * Set by bind() and read by both dial handlers.
     */
    private MemberOffer memberOffer;

    /**
     * Constructor
     *
     * @param context: CONTEXT
     */
    public OfferDetailsHeader(Context context) {
        super(context);
    }


    /**
     * bind view
     */
    public void bind(MemberOffer memberOffer) {
        try {
            this.memberOffer = memberOffer;
             companyLogoImageView.bind(memberOffer.getCompany().getLogo(), ImageTypeEnum.DEFAULT);
            // Visibility is toggled on descriptionTextView, while the HTML goes into
            // contentDescriptionTextView. The WebView itself is left at its layout visibility and
            // is just not loaded when the description is empty.
            if (StringUtil.isNotEmpty(memberOffer.getDescription())) {
                descriptionTextView.setVisibility(VISIBLE);
                contentDescriptionTextView.loadDataWithBaseURL(null, memberOffer.getDescription(), "text/html",
                        "UTF-8", null);
            } else {
                descriptionTextView.setVisibility(GONE);
            }
            companyNameTextView.setText(memberOffer.getCompany().getName());
            offerContentTitleTextView.setText(memberOffer.getSubject());
            if (StringUtil.isNotEmpty(memberOffer.getSupportNumber())) {
                // MessageFormat puts the support number in as argument 0 of the resource pattern.
                offerSupportNumberTextView.setText(MessageFormat.format(ResourcesUtil.loadStringByResId(R
                        .string.support_number_text_view_holder), memberOffer.getSupportNumber()));
            } else {
                offerSupportNumberTextView.setVisibility(GONE);
            }
            if (StringUtil.isNotEmpty(memberOffer.getExpiryDate())) {
                offerDateContainer.setVisibility(VISIBLE);
                // The expiry date is reformatted to day, short month name and four-digit year.
                offerExpiryDate.setText(DateUtil.formatDate(memberOffer.getExpiryDate(), "d MMM yyyy"));
            } else {
                offerDateContainer.setVisibility(GONE);
            }
            // Only a positive count is shown; for example 0 or -2 hides the days-left layout.
            if (memberOffer.getDayLeft() > 0) {
                remainingDaysLayout.setVisibility(VISIBLE);
                daysLeftNumberTextView.setText(String.valueOf(memberOffer.getDayLeft()));
            } else {
                remainingDaysLayout.setVisibility(GONE);
            }
            offerTypeTextView.setText(memberOffer.getSector().getName());
                // The phone container is shown in every case, even when the company phone is
                // empty.
                phoneNumberContainer.setVisibility(VISIBLE);
                phoneNumberTextView.setText(memberOffer.getCompany().getPhone());


            // As in the news header, the list's height is set from the image count with 316 before
            // binding. The list stays at its layout visibility when there are no images.
            if (memberOffer.getAdditionalImages() != null && !memberOffer.getAdditionalImages().isEmpty()) {
                customImageListView.setVisibility(VISIBLE);
                ListViewUtils.setImagesViewHeightBasedOnChildren(customImageListView, memberOffer.getAdditionalImages().size(), 316, getContext());
                customImageListView.bind(memberOffer.getAdditionalImages());
            }

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    /**
     * on telephone number clicked
     */

    protected void onPhoneNumberClicked() {
        try {
            // Dials the company phone rather than the support number. A null offer or company
            // throws, and the error is logged.
            CommonIntentActions.call(getContext(), memberOffer.getCompany().getPhone());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onPhoneNumberClicked", e);
        }
    }
    /**
     * on support number clicked
     */

    protected void onSupportNumberClicked() {
        try {
            // Uses the offer's own support number, which bind() may have hidden as empty.
            CommonIntentActions.call(getContext(), memberOffer.getSupportNumber());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onSupportNumberClicked", e);
        }
    }
}
