/*
 * Inflates the news row layout into the view and fills the base class's image and text fields once
 * inflation is done. Calling build runs the whole sequence. Construction registers the view with
 * its private notifier, onFinishInflate inflates the layout once and notifies, and onViewChanged
 * finds the children and wires the container tap to newsItemClicked.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersNewsListingItemView_
        extends MembersNewsListingItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Ensures the layout is added as a child only once, since a second inflate into this view
     * would duplicate the row's children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MembersNewsListingItemView_(Context context) {
        super(context);
        init_();
    }

    public static MembersNewsListingItemView build(Context context) {
        MembersNewsListingItemView_ instance = new MembersNewsListingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_members_news, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration happens in the constructor, before any inflation, so the listener is ready when
     * onFinishInflate notifies.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Backs the lookups in onViewChanged by searching this view's own hierarchy by id.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newsImageView = (CustomImageView) hasViews.internalFindViewById(R.id.newsImageViewIVMN);
        newsTitleTextView = (TextView) hasViews.internalFindViewById(R.id.newsTitleTextViewIVMN);
        dateTextView = (TextView) hasViews.internalFindViewById(R.id.dateTextView);
        descriptionTextView = (TextView) hasViews.internalFindViewById(R.id.newsDescriptionTextViewIVMN);
        View view_membersNewsContainerIVMN = hasViews.internalFindViewById(R.id.membersNewsContainerIVMN);

        if (view_membersNewsContainerIVMN != null) {
            view_membersNewsContainerIVMN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsItemClicked();
                }
            });
        }
    }
}
