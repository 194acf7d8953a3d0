/*
 * Adds layout inflation and view wiring to PhotoSlidingCustomView, using the AndroidAnnotations
 * view-change notifier. The constructor runs init_, which sets the adapter and registers this view
 * as the listener. build then calls onFinishInflate, which inflates the layout once and fires
 * onViewChanged; there the pager is looked up and the dismiss icon's click is sent to
 * onDismissIconClicked. bind should only be called after this, because initView uses both
 * viewPager and the adapter.
 */
package eg.org.aba.commons.ui.view.photos;

import android.content.Context;
import android.view.View;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.PhotoSliderListAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoSlidingCustomView_ extends PhotoSlidingCustomView
        implements HasViews,

        OnViewChangedListener {
    /**
     * Stops the layout from being inflated twice when onFinishInflate runs once from build and
     * again from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoSlidingCustomView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A plain constructor call leaves viewPager null; the explicit onFinishInflate call inflates
     * the layout and sets it, so the returned view is ready for bind.
     */
    public static PhotoSlidingCustomView build(Context context) {
        PhotoSlidingCustomView_ instance = new PhotoSlidingCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_photo_sliding, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so that the registration below attaches to it, then
        // restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        photoSliderListAdapter = PhotoSliderListAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((RtlViewPager) hasViews.internalFindViewById(R.id.viewPagerAPS));
        View view_dismissIconCVPS = hasViews.internalFindViewById(R.id.dismissIconCVPS);
        // If the layout has no dismiss icon, the click wiring is skipped.
        if (view_dismissIconCVPS != null) {
            view_dismissIconCVPS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoSlidingCustomView_.this.onDismissIconClicked();
                }
            });
        }
    }

}
