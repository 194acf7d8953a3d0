/*
 * Builds the latest-meetings row from its layout. Construction registers the view with a private
 * change notifier, and build triggers a single inflation of the latest meetings item layout. The
 * notifier callback then finds the five display views by id and makes taps on the card container
 * call meetingSelected. The parent's bind relies on this having run first.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LatestMeetingsListingItemView_
        extends LatestMeetingsListingItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views are looked up only
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LatestMeetingsListingItemView_(Context context) {
        super(context);
        init_();
    }

    public static LatestMeetingsListingItemView build(Context context) {
        LatestMeetingsListingItemView_ instance_ = new LatestMeetingsListingItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_latest_meetings_listing, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this notifier only for registration and puts the previous one back afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException occurs where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        meetingImageView = ((CustomImageView) hasViews.internalFindViewById(R.id.latestMeetingImageIVLML));
        meetingDateTextView = ((TextView) hasViews.internalFindViewById(R.id.dateTextView));
        meetingNameTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingNameTextViewIVML));
        meetingTypeTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingTypeTextViewIVML));
        meetingDescriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.meetingDescriptionTextViewIVML));
        View view_containerCardViewIVLEL = hasViews.internalFindViewById(R.id.containerCardViewIVLEL);
        // The click listener is attached only if the layout contains the container card; otherwise
        // taps do nothing.
        if (view_containerCardViewIVLEL!= null) {
            view_containerCardViewIVLEL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LatestMeetingsListingItemView_.this.meetingSelected();
                }

            });
        }
    }

}
