/*
 * Supplies the inflation and view lookup for the member-company row. build creates the view and
 * calls onFinishInflate by hand. That call inflates the row layout into this view and then fires
 * the view-changed notifier, whose callback finds each child by id, fills the base class's fields
 * and attaches the click listeners. The fields can be used only after this sequence has run.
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

public final class MemberCompanyItemView_
        extends MemberCompanyItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again, for
     * example by build and then by the framework; later calls only run the superclass method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MemberCompanyItemView_(Context context) {
        super(context);
        init_();
    }

    public static MemberCompanyItemView build(Context context) {
        MemberCompanyItemView_ instance = new MemberCompanyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_member_company, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one for a moment, so the registration below
        // attaches this view as its listener. It then restores the notifier that was current
        // before, leaving the shared setting unchanged for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's children by id, returning null when none match.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        companyLogoImageView = (CustomImageView) hasViews.internalFindViewById(R.id.companyLogoIVMC);
        companyNameTextView = (TextView) hasViews.internalFindViewById(R.id.companyNameIVMC);
        memberTitleTextView = (TextView) hasViews.internalFindViewById(R.id.memberTitleIVMC);
        locationTextView = (TextView) hasViews.internalFindViewById(R.id.locationTextViewIVMC);
        phoneTextView = (TextView) hasViews.internalFindViewById(R.id.phoneTextViewIVMC);
        sectorTextView = (TextView) hasViews.internalFindViewById(R.id.sectorTextViewIVMC);
        websiteTextView = (TextView) hasViews.internalFindViewById(R.id.websiteTextViewIVMC);
        websiteContainer = (LinearLayout) hasViews.internalFindViewById(R.id.websiteContainerIVMC);
        locationContainer = (LinearLayout) hasViews.internalFindViewById(R.id.locationContainerIVMC);
        phoneContainer = (LinearLayout) hasViews.internalFindViewById(R.id.phoneContainerIVMC);
        sectorContainer = (LinearLayout) hasViews.internalFindViewById(R.id.sectorContainerIVMC);

        // A listener is attached only when the layout contains the container, and the whole
        // container takes the tap, not just the text view.
        if (phoneContainer != null) {
            phoneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhoneTextViewClicked();
                }
            });
        }

        if (websiteContainer != null) {
            websiteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWebsiteTextViewClicked();
                }
            });
        }
    }
}
