/*
 * Builds the offer row from its layout and supplies the view references the base class reads. The
 * lookups go by layout id, and some field names differ from their ids, so the expiry date text and
 * its container come from the generic date ids. A tap anywhere on the card container runs
 * memberOfferClicked.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberOfferItemView_
        extends MemberOfferItemView
        implements HasViews, OnViewChangedListener {


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MemberOfferItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone. The constructor only registers for notification;
     * the layout is inflated and the fields are set only when onFinishInflate runs here.
     */
    public static MemberOfferItemView build(Context context) {
        MemberOfferItemView_ instance = new MemberOfferItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_member_offer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier while leaving the previously current notifier
        // in place afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the inflated layout. The container
        // gets a click listener only when it is found, while bind would log the exception raised
        // by any other missing view.
        remainingDaysLayout = (LinearLayout) hasViews.internalFindViewById(R.id.remainingDaysLayout);
        offerDateContainer = (LinearLayout) hasViews.internalFindViewById(R.id.dateComponent);
        offerSubjectTextView = (TextView) hasViews.internalFindViewById(R.id.offerSubjectIVMO);
        companyLogoImageView = (CustomImageView) hasViews.internalFindViewById(R.id.companyLogoImageView);
        offerExpiryDate = (TextView) hasViews.internalFindViewById(R.id.dateTextView);
        companyNameTextView = (TextView) hasViews.internalFindViewById(R.id.companyName);
        offerTypeTextView = (TextView) hasViews.internalFindViewById(R.id.offerType);
        daysLeftNumberTextView = (TextView) hasViews.internalFindViewById(R.id.dayLeftNumber);
        View view_containerCardViewIVMO = hasViews.internalFindViewById(R.id.containerCardViewIVMO);

        if (view_containerCardViewIVMO != null) {
            view_containerCardViewIVMO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    memberOfferClicked();
                }
            });
        }
    }
}
