/*
 * Shows one notification as a swipeable list row and handles deleting it and opening it. A
 * subclass finds the child views and sets the adapter and data manager before bind fills the row
 * from a Notification. The delete icon opens a confirm dialog; on confirm, the row's notification
 * is removed from storage and from the adapter's shared list, and the screen's empty-state views
 * appear once that list is empty. Tapping the row marks the notification read, turns its
 * background white and opens the screen that matches the notification.
 */
package eg.org.aba.commons.ui.view.list_items.notification;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.activities.notification.NotificationsListingActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.notification.NotificationsListingAdapter;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.utils.CustomMessagesUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Notification;

public class NotificationsListingItemView extends LinearLayout {

	protected SwipeLayout notificationSwipeLayout;

	protected LinearLayout notificationContainerLayout;

	protected IconicsTextView notificationIconTextView;

	protected TextView notificationMessageTextView;

	protected TextView notificationHeaderTextView;

	protected TextView notificationCDateTextView;

	protected NotificationsListingAdapter notificationsListingAdapter;

	protected NotificationsDataManager notificationsDataManager;

	/**
	 * The notification last passed to bind; both the delete and click handlers act on it.
	 */
	private Notification notification;

	public NotificationsListingItemView(Context context) {
		super(context);
	}

	/**
	 * Returns with no change if either argument is null, so a recycled row keeps its previous
	 * notification.
	 */
	public void bind(Notification notification, BaseListAdapter<Notification> baseListAdapter) {

		if (notification == null || baseListAdapter == null) {

			return;
		}

		try {

			this.notification = notification;
			// The cast throws if the adapter is not a NotificationsListingAdapter; the catch below
			// logs it and the remaining fields stay unset.
			notificationsListingAdapter = (NotificationsListingAdapter) baseListAdapter;

			// Read notifications get a white background and unread ones get the unread colour.
			notificationContainerLayout.setBackgroundColor(ResourcesUtil.loadColorByResId(notification.isRead() ? R.color.white : R.color.color_notification_unread_bg));
			notificationIconTextView.setText(notification.getNotificationIcon());
			notificationHeaderTextView.setText(notification.getTitle());
			notificationMessageTextView.setText(notification.getBody());
			notificationCDateTextView.setText(notification.getCtime());
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>bind", e);
		}
	}

	/**
	 * The confirm callback runs only when the user accepts the dialog; the deny choice has no
	 * callback here.
	 */
	protected void showDeleteNotificationMessage() {

		try {

			CustomMessagesUtil.showInfoDialog(
					getContext(),
					ResourcesUtil.loadStringByResId(R.string.text_notification_delete_title),
					ResourcesUtil.loadStringByResId(R.string.text_notification_delete_message),
					ResourcesUtil.loadStringByResId(R.string.text_notification_delete_confirm),
					ResourcesUtil.loadStringByResId(R.string.text_notification_delete_deny),
					() -> {

						if (notification != null) {

							// The notification is removed from storage first and then from the
							// adapter's list, so the list and storage both drop the same item
							// before the redraw.
							notificationsDataManager.deleteByIdOrKey(notification.getId());
							notificationsListingAdapter.getListOfItems().remove(notification);
							notificationsListingAdapter.notifyDataSetChanged();

							// After the last row is deleted, the empty-result text and icon are
							// made visible; this requires the current activity held by
							// MyApplication to be a NotificationsListingActivity, or the cast
							// throws.
							if (notificationsListingAdapter.getListOfItems().isEmpty()) {

								((NotificationsListingActivity) MyApplication.getActivity())
										.getBaseListView()
										.getEmptyResultTextView().setVisibility(View.VISIBLE);
								((NotificationsListingActivity) MyApplication.getActivity())
										.getBaseListView()
										.getEmptyIconTextView().setVisibility(View.VISIBLE);
							}

							Logger.debug("Notification deleted");
						}

						// The callback returns null as its result.
						return null;
					});
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>showDeleteNotificationMessage", e);
		}
	}

	/**
	 * If bind never set a notification, the null access throws and is logged, so no navigation
	 * happens.
	 */
	protected void notificationClick() {

		try {

			notification.setRead(true);
			// Because the flag was just set to true, this always applies the white read
			// background.
			notificationContainerLayout.setBackgroundColor(ResourcesUtil.loadColorByResId(notification.isRead() ? R.color.white : R.color.color_notification_unread_bg));
			NavigationUtils.navigateToActivityFromNotification(getContext(), notification);
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>notificationClick", e);
		}
	}
}
