/*
 * Adds layout inflation and view binding to SpeakerPhotoBigCustomView. The constructor runs init_,
 * which makes this view's own notifier current, registers this view on it, sets the speakers
 * adapter and then restores whatever notifier was current before. When onFinishInflate runs, the
 * speakers layout is inflated into this view and the notifier calls back onViewChanged, which
 * stores the recycler view. So the adapter is set when the view is built, but
 * speakerssRecyclerView stays null until inflation.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.SpeakersBigListingRecyclerViewAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeakerPhotoBigCustomView_
        extends SpeakerPhotoBigCustomView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs both from build and from
     * the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SpeakerPhotoBigCustomView_(final Context context,
                                      final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SpeakerPhotoBigCustomView build(final Context context,
                                                  final AttributeSet attrs) {
        final SpeakerPhotoBigCustomView_ instance =
                new SpeakerPhotoBigCustomView_(context, attrs);
        // Building in code skips the framework's inflation callback, so it is triggered here to
        // inflate and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_view_speakers_photos, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the child views have been bound.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaces, so the register call below attaches
        // this view to its own notifier only.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.speakersBigListingRecyclerViewAdapter =
                SpeakersBigListingRecyclerViewAdapter_.getInstance_(getContext());
        // Restoring the previous notifier keeps registrations made later from attaching to this
        // view.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Stays null if the inflated layout has no view with this id.
        this.speakerssRecyclerView =
                (RecyclerView) hasViews.internalFindViewById(R.id.speakerRecyclerViewCVSP);
    }
}
