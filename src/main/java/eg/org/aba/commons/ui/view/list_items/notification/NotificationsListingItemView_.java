/*
 * Gives NotificationsListingItemView its layout, child views and collaborators, and links its
 * click targets to the parent's handlers. The constructor runs init_, which registers this view on
 * its own change notifier and sets the adapter and data manager. build then calls onFinishInflate,
 * which inflates the row layout once and fires the notifier, and that calls onViewChanged to find
 * the child views and attach the delete and row click listeners. bind must come after build,
 * because the parent's fields are null until onViewChanged has run.
 */
package eg.org.aba.commons.ui.view.list_items.notification;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.adapters.notification.NotificationsListingAdapter_;
import eg.org.aba.commons.data.NotificationsDataManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsListingItemView_
    extends NotificationsListingItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again after
     * build.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier that calls onViewChanged on this view once the layout is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NotificationsListingItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Instances should come from here, because the constructor alone never inflates the layout or
     * finds the child views.
     */
    public static NotificationsListingItemView build(Context context) {
        NotificationsListingItemView_ instance = new NotificationsListingItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the view-changed callback happen only on the first call; the superclass
        // method runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_notifications, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared current notifier is swapped for this instance's own while this view registers
        // itself, then restored, so the registration lands only on this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter set here is replaced by the one passed to bind.
        notificationsListingAdapter = NotificationsListingAdapter_.getInstance_(getContext());
        notificationsDataManager = NotificationsDataManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Finds each child view by id in the inflated row layout; an id missing from the layout
        // leaves its field null.
        notificationSwipeLayout = ((SwipeLayout) hasViews.internalFindViewById(R.id.notificationItemView));
        notificationContainerLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.notificationLayoutIVN));
        notificationIconTextView = ((IconicsTextView) hasViews.internalFindViewById(R.id.notificationIconTextViewIVN));
        notificationMessageTextView = ((TextView) hasViews.internalFindViewById(R.id.notificationMessageIVN));
        notificationHeaderTextView = ((TextView) hasViews.internalFindViewById(R.id.notificationHeaderTextViewIVN));
        notificationCDateTextView = ((TextView) hasViews.internalFindViewById(R.id.notificationCDateIVN));
        {
            // The delete icon opens the confirm dialog; no listener is attached if the layout
            // lacks that view.
            View view = hasViews.internalFindViewById(R.id.deleteNotificationLayoutIVN);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NotificationsListingItemView_.this.showDeleteNotificationMessage();
                    }

                });
            }
        }
        // Tapping anywhere on the swipe layout counts as opening the notification.
        if (notificationSwipeLayout!= null) {
            notificationSwipeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    NotificationsListingItemView_.this.notificationClick();
                }

            });
        }
    }

}
