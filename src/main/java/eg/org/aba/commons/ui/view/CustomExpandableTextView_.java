/*
 * Inflates custom_expandable_text_view into a CustomExpandableTextView once and assigns its
 * expandableTextView field from that layout. The constructor registers the view as a listener on
 * its private notifier. The first onFinishInflate inflates the layout and notifies, which runs
 * onViewChanged. build makes an instance in code and calls onFinishInflate right away, so bind can
 * be used as soon as it returns.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomExpandableTextView_ extends CustomExpandableTextView
        implements HasViews, OnViewChangedListener {

    /**
     * Repeated onFinishInflate calls skip inflation and only reach the parent implementation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomExpandableTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CustomExpandableTextView build(Context context, AttributeSet attrs) {
        CustomExpandableTextView_ instance_ = new CustomExpandableTextView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_expandable_text_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the length of the registration, so other
        // views keep theirs.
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
        expandableTextView = (ExpandableTextView) hasViews.internalFindViewById(R.id.expandable_text_view);
    }

}
