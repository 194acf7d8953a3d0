/*
 * Inflates custom_image_view into a CustomImageView once and assigns its imageView and progressBar
 * from that layout. Each constructor registers the view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged. The two
 * build methods cover code-made instances with or without attributes and run onFinishInflate
 * before returning, so bind can be used on the result.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomImageView_ extends CustomImageView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is added only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomImageView_(Context context) {
        super(context);
        init_();
    }

    public CustomImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CustomImageView build(Context context) {
        CustomImageView_ instance_ = new CustomImageView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_image_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only during registration, then puts back the one that
        // was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CustomImageView build(Context context, AttributeSet attrs) {
        CustomImageView_ instance_ = new CustomImageView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imageViewCIV);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressCIV);
    }

}
