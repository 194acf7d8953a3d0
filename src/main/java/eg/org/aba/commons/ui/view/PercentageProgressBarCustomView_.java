/*
 * Inflates custom_view_percentage_progress_bar into this subclass on the first onFinishInflate,
 * then assigns the parent's answerTV, progressBar and percentageTV. init_ runs in the constructor
 * and registers this object with its own notifier, so notifyViewChanged in onFinishInflate reaches
 * onViewChanged. build runs both steps, so the view it returns is ready for bind.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PercentageProgressBarCustomView_
        extends PercentageProgressBarCustomView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PercentageProgressBarCustomView_(Context context) {
        super(context);
        init_();
    }

    public static PercentageProgressBarCustomView build(Context context) {
        PercentageProgressBarCustomView_ instance = new PercentageProgressBarCustomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_percentage_progress_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, which is why this
        // object's notifier is swapped in and the previous one restored.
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
        // A lookup that misses its id leaves the field null, and bind then catches and logs the
        // failure.
        answerTV = ((TextView) hasViews.internalFindViewById(R.id.answerTVCVPPB));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBarCVPPB));
        percentageTV = ((TextView) hasViews.internalFindViewById(R.id.percentageTVCVPPB));
    }

}
