/*
 * Gives PhotoItemView its layout and finds its image view. The constructor registers this view on
 * its own notifier. build then calls onFinishInflate, which inflates the photo layout once and
 * fires the notifier, and onViewChanged sets photoImageView. Until that has happened, the parent's
 * bind has no image view to use.
 */
package eg.org.aba.commons.ui.view.list_items.photos;

import android.content.Context;
import android.view.View;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoItemView_
    extends PhotoItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated at most once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoItemView_(Context context) {
        super(context);
        init_();
    }

    public static PhotoItemView build(Context context) {
        PhotoItemView_ instance = new PhotoItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and fires the notifier; the superclass method runs on every
        // call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_photo, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier while it is the current one, then puts back the
        // previous notifier.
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
        // Stays null if the inflated layout has no view with this id.
        photoImageView = ((CustomImageView) hasViews.internalFindViewById(R.id.photoIVP));
    }

}
