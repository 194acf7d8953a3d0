/*
 * Inflates member_offers_details_header into this subclass of OfferDetailsHeader, assigns its
 * inherited view fields and wires two click handlers. The constructor calls init_, which registers
 * this object with its own notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged to look up each child by id. Code that creates the view in
 * Java should use build, because it calls onFinishInflate and the plain constructor does not.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfferDetailsHeader_
        extends OfferDetailsHeader
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip inflating and binding, which would
     * otherwise add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OfferDetailsHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructs the view and runs onFinishInflate at once, so the returned view already has its
     * children and fields; a bare constructor leaves the fields null.
     */
    public static OfferDetailsHeader build(Context context) {
        OfferDetailsHeader_ instance = new OfferDetailsHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.member_offers_details_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener acts on the current static notifier, so this object's
        // notifier is swapped in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout lacks the id, and each cast assumes
        // the layout's view type; a mismatch throws ClassCastException here.
        remainingDaysLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.remainingDaysLayout));
        offerDateContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.dateComponent));
        offerContentTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.offerContentTitleTextViewMODH));
        offerSupportNumberTextView = ((TextView) hasViews.internalFindViewById(R.id.offerSupportNumberTextViewMODH));
        descriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.descriptionTextViewMODH));
        companyLogoImageView = ((CustomImageView) hasViews.internalFindViewById(R.id.companyLogoImageView));
        offerExpiryDate = ((TextView) hasViews.internalFindViewById(R.id.dateTextView));
        companyNameTextView = ((TextView) hasViews.internalFindViewById(R.id.companyName));
        offerTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.offerType));
        daysLeftNumberTextView = ((TextView) hasViews.internalFindViewById(R.id.dayLeftNumber));
        contentDescriptionTextView = ((WebView) hasViews.internalFindViewById(R.id.contentDescriptionTextViewMODH));
        phoneNumberContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.phoneNumberContainerLES));
        phoneNumberTextView = ((TextView) hasViews.internalFindViewById(R.id.phoneNumber));
        customImageListView = ((CustomImageListView) hasViews.internalFindViewById(R.id.customImageListViewMNDH));
        // Listeners are attached only to views that were found, and clicks go to the inherited
        // onPhoneNumberClicked and onSupportNumberClicked.
        if (phoneNumberContainer != null) {
            phoneNumberContainer.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPhoneNumberClicked();
                }

            });
        }
        if (offerSupportNumberTextView != null) {
            offerSupportNumberTextView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSupportNumberClicked();
                }

            });
        }
    }

}
