/*
 * Binds each Notification to a NotificationsListingItemView_ row through BaseListAdapter, and,
 * unlike the other list adapters here, also overrides the base isAdapterNeeded hook to return
 * true.
 */
package eg.org.aba.adapters.notification;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.notification.NotificationsListingItemView_;
import eg.org.aba.models.Notification;

@EBean
public class NotificationsListingAdapter extends BaseListAdapter<Notification> {

    @Override
    protected Class<?> getItemViewClass() {
        return NotificationsListingItemView_.class;
    }

    @Override
    protected Class<Notification> getModelClass() {
        return Notification.class;
    }

    @Override
    protected boolean isAdapterNeeded() {
        return true;
    }
}
