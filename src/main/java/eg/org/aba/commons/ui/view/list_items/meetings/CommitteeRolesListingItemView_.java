/*
 * Builds the committee role row from its layout. The constructor registers this view with its own
 * change notifier. build then forces inflation of the committee item layout, and the notifier
 * callback finds the two text views by id so that the parent's bind can fill them. The order
 * matters: calling bind before inflation would meet null fields and only log the failure.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommitteeRolesListingItemView_
        extends CommitteeRolesListingItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, since build calls onFinishInflate directly and the framework
     * may call it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommitteeRolesListingItemView_(Context context) {
        super(context);
        init_();
    }

    public static CommitteeRolesListingItemView build(Context context) {
        CommitteeRolesListingItemView_ instance_ = new CommitteeRolesListingItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_committee, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier only while registering, then restores the previous
        // notifier so that other views being set up keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        committeeNameTextView = ((TextView) hasViews.internalFindViewById(R.id.committeeNameTextViewIVC));
        memberTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.memberTitleTextViewIVC));
    }

}
