/*
 * Inflates the custom_view_progress_bar layout into a CustomProgressBar the first time
 * onFinishInflate runs. build creates the view and calls onFinishInflate at once, since views made
 * in code never get that call from the framework. No child views are looked up, and init_
 * registers no listener, so the notification after inflation reaches nothing from this view.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomProgressBar_ extends CustomProgressBar
        implements HasViews {

    /**
     * Keeps repeated onFinishInflate calls from adding the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomProgressBar_(Context context) {
        super(context);
        init_();
    }

    public static CustomProgressBar build(Context context) {
        CustomProgressBar_ instance_ = new CustomProgressBar_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_progress_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
