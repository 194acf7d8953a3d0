/*
 * Inflates custom_image_list_view into a CustomImageListView once and assigns its recyclerView
 * from that layout. Each constructor registers the instance on its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and notifies, which runs onViewChanged. Either build
 * method makes an instance in code and calls onFinishInflate immediately, so recyclerView is set
 * before bind is called.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomImageListView_ extends CustomImageListView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomImageListView_(Context context) {
        super(context);
        init_();
    }

    public CustomImageListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CustomImageListView build(Context context) {
        CustomImageListView_ instance_ = new CustomImageListView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_image_list_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration has to target this view's notifier, so it is made current briefly and the
        // previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CustomImageListView build(Context context, AttributeSet attrs) {
        CustomImageListView_ instance_ = new CustomImageListView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
    }

}
