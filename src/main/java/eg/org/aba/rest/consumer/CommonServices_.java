/*
 * Lazily creates the single shared CommonServices on the application context rather than the
 * caller's context; later calls get the same instance.
 */
package eg.org.aba.rest.consumer;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonServices_
    extends CommonServices
{

    private static CommonServices_ instance_;
    private Context context_;

    public static CommonServices_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextScope_ = OnViewChangedNotifier.replaceNotifier
                    (null);
            instance_ = new CommonServices_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextScope_);
        }
        return instance_;
    }

    private CommonServices_(Context context) {
        context_ = context;
    }

    /**
     * Each service singleton builds its own RestClient_, so the services do not share a
     * RestTemplate.
     */
    private void init_() {
        restClient = new eg.org.aba.rest.client.RestClient_(context_);
    }

}
