/*
 * Subclass whose getInstance_ builds a new instance on every call and keeps the given context;
 * init_ is empty, so rebind only swaps the stored context.
 */
package eg.org.aba.commons.data;

import android.content.Context;

public final class NotificationsDataManager_
        extends NotificationsDataManager {

    private Context context_;

    private NotificationsDataManager_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationsDataManager_ getInstance_(Context context) {
        return new NotificationsDataManager_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
