/*
 * Inflates custom_circle_image_view into a CustomCircleImageView once and fills its
 * circleImageView and progressBar fields from that layout. The constructor registers the view with
 * its own notifier. onFinishInflate inflates the layout and notifies, which triggers
 * onViewChanged. A view made in code must go through build, which calls onFinishInflate, before
 * bind or bindWithBorderColor can reach the image.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomCircleImageView_ extends CustomCircleImageView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and view binding to a single run per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomCircleImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CustomCircleImageView build(Context context, AttributeSet attrs) {
        CustomCircleImageView_ instance_ = new CustomCircleImageView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_circle_image_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        circleImageView = (CircleImageView) hasViews.internalFindViewById(R.id.circleImageViewCCIV);
        // The progressCIV id also appears in the custom_image_view layout, where the same lookup
        // is used.
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressCIV);
    }

}
