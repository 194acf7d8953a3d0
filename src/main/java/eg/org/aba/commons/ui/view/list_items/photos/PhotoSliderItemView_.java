/*
 * Gives PhotoSliderItemView its layout, finds its progress bar and zoomable image, and links the
 * dismiss icon to closeButtonClicked. The constructor registers this view on its own notifier.
 * build then calls onFinishInflate, which inflates the slider layout once and fires the notifier,
 * so onViewChanged sets the fields. bind must run after build, since the Glide load and the
 * listener both use views found here.
 */
package eg.org.aba.commons.ui.view.list_items.photos;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.ZoomableImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoSliderItemView_
    extends PhotoSliderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout inflate only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoSliderItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves progressBar and photoImageView null; this factory also inflates
     * the layout and finds the views.
     */
    public static PhotoSliderItemView build(Context context) {
        PhotoSliderItemView_ instance = new PhotoSliderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Repeated calls skip inflation and only run the superclass method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_photo_slider, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's notifier while it is current; the earlier notifier is
        // then restored.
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
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBarIVPS));
        // Both fields are looked up by id in the inflated slider layout.
        photoImageView = ((ZoomableImageView) hasViews.internalFindViewById(R.id.photoImageViewIVPS));
        {
            View view = hasViews.internalFindViewById(R.id.dismissIconIVPS);
            // No close listener is attached if the layout has no dismiss icon, so the dialog
            // cannot be closed from this page.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PhotoSliderItemView_.this.closeButtonClicked();
                    }

                });
            }
        }
    }

}
