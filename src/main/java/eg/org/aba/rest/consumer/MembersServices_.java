/*
 * Lazily builds one shared instance bound to the application context and gives it a RestClient_
 * made from that context. Later calls return the same instance whatever context they pass, so the
 * first caller's application context is the one kept.
 */
package eg.org.aba.rest.consumer;

import android.content.Context;

import eg.org.aba.rest.client.RestClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersServices_
    extends MembersServices
{

    private Context context_;
    private static MembersServices_ instance_;

    private MembersServices_(Context context) {
        context_ = context;
    }

    public static MembersServices_ getInstance_(Context context) {
        if (instance_ == null) {
            // The global notifier is cleared while the instance is built and initialised, then the
            // previous one is put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context, not the caller's, stops the long-lived singleton
            // from holding on to an activity.
            instance_ = new MembersServices_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        restClient = new RestClient_(context_);
    }

}
