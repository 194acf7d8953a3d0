/*
 * Lazily creates the single OffersServices instance on the application context and attaches a
 * RestClient_ to it. The context of the first call is the only one ever used.
 */
package eg.org.aba.rest.consumer;

import android.content.Context;

import eg.org.aba.rest.client.RestClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OffersServices_
    extends OffersServices
{

    private Context context_;
    private static OffersServices_ instance_;

    private OffersServices_(Context context) {
        context_ = context;
    }

    public static OffersServices_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is swapped out for null during construction and init, then put
            // back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OffersServices_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        restClient = new RestClient_(context_);
    }

}
