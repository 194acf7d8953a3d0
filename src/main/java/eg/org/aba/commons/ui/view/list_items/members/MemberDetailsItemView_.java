/*
 * Inflates the member-details row layout and hands its children to the base class. build
 * constructs the view and triggers onFinishInflate, which inflates once and then notifies this
 * view. onViewChanged then looks up the four views by id and connects the row container's tap to
 * onContainerClicked.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomCircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberDetailsItemView_
        extends MemberDetailsItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate, so repeat calls skip inflation and notification and go
     * straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MemberDetailsItemView_(Context context) {
        super(context);
        init_();
    }

    public static MemberDetailsItemView build(Context context) {
        MemberDetailsItemView_ instance = new MemberDetailsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_member_details, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the current notifier around the registration ties this view to its own notifier
        // alone. Restoring the previous one afterwards keeps it in place for any other code that
        // registers listeners.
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
        companyNameTextView = (TextView) hasViews.internalFindViewById(R.id.companyNameIVMD);
        memberThumbImageView = (CustomCircleImageView) hasViews.internalFindViewById(R.id.memberThumbImageViewIVMD);
        memberNameTextView = (TextView) hasViews.internalFindViewById(R.id.memberNameTextViewIVMD);
        memberTitleTextView = (TextView) hasViews.internalFindViewById(R.id.memberTitleTextViewIVMD);
        // The container is looked up as a plain View because only its click listener is needed,
        // and it is never stored in a field.
        View view_memberDetailsItemViewContainer = hasViews.internalFindViewById(R.id.memberDetailsItemViewContainer);

        if (view_memberDetailsItemViewContainer != null) {
            view_memberDetailsItemViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContainerClicked();
                }
            });
        }
    }
}
