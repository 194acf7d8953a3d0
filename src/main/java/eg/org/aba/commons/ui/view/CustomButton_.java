/*
 * Inflates the custom_button layout into a CustomButton once and passes the inflated child views
 * to the parent class. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout and fires that notifier, which calls onViewChanged to
 * look up the layout, text and icon views before running initViews. The static build methods call
 * onFinishInflate themselves because only XML inflation triggers it automatically.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomButton_ extends CustomButton
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated and the views are bound only once, even if both build and
     * the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CustomButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CustomButton build(Context context, AttributeSet attrs) {
        CustomButton_ instance_ = new CustomButton_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this view's notifier in as the static current one so the registration lands on it,
        // then restores the previous notifier so views created around this one keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CustomButton build(Context context, AttributeSet attrs, int defStyle) {
        CustomButton_ instance_ = new CustomButton_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are assigned before initViews is called, so that call sees the inflated
        // views.
        buttonLayout = (LinearLayout) hasViews.internalFindViewById(R.id.buttonLayoutCB);
        buttonTextView = (TextView) hasViews.internalFindViewById(R.id.buttonTextViewCB);
        iconTextView = (IconicsTextView) hasViews.internalFindViewById(R.id.iconTextViewCB);
        initViews();
    }

}
