/*
 * Lists the stored notifications on the shared list screen and marks them all as read as soon as
 * the view is set up. initView runs the base list setup, then loads every notification, flags each
 * as read, saves it back one by one and clears the user's notification count. Any exception there
 * is logged instead of thrown. The list rows come from a second findAll call in initListService,
 * and both calls depend on the data manager field being assigned before these callbacks run.
 */
package eg.org.aba.activities.notification;

import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.adapters.notification.NotificationsListingAdapter;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Notification;
import eg.org.aba.models.SpinnerSelectable;

import java.util.List;

public class NotificationsListingActivity extends BaseListActivity<Notification> {

    protected NotificationsListingAdapter notificationsListingAdapter;

    protected NotificationsDataManager notificationsDataManager;

    protected TextView notificationEmptyTextView;

    @Override
    protected void initView() {
        try {
            super.initView();
            baseListView.getBaseListView().setDividerHeight(1);

            // An empty or null result skips the loop, but the notification count below is still
            // cleared.
            List<Notification> notifications = notificationsDataManager.findAll();
            if (notifications != null && !notifications.isEmpty()) {
                for (Notification notification:notifications){
                    notification.setRead(true);
                    notificationsDataManager.save(notification);
                }
            }
            UserDataManager.clearNotificationsCount();
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>initView", ex);
        }
    }

    @Override
    protected String getActivityTitle() {
        return ResourcesUtil.loadStringByResId(R.string.title_activity_notification);
    }

    @Override
    public List<Notification> initListService() {
        return notificationsDataManager.findAll();
    }

    @Override
    public BaseListAdapter<Notification> getAdapter() {
        return notificationsListingAdapter;
    }

    @Override
    public void adjustListingConfig() {
        baseListView.getListOptionsConfig().setPullDown(true);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.text_no_notifications_to_show_label);
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_custom_notification);
    }

    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        // Returns null, so this screen provides no filter entries.
        return null;
    }
}
