/*
 * Builds a NotificationsListingAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * reruns on each rebind.
 */
package eg.org.aba.adapters.notification;

import android.content.Context;

public final class NotificationsListingAdapter_
    extends NotificationsListingAdapter
{

    private Context context_;

    private NotificationsListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationsListingAdapter_ getInstance_(Context context) {
        return new NotificationsListingAdapter_(context);
    }

    private void init_() {
        context = context_;
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
