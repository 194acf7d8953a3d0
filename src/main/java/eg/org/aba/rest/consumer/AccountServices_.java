/*
 * Lazily creates one shared AccountServices built on the application context, with its own
 * RestClient_. Later calls return that same instance whatever context they pass.
 */
package eg.org.aba.rest.consumer;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountServices_
    extends AccountServices
{

    private static AccountServices_ instance_;
    private Context context_;

    public static AccountServices_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current OnViewChangedNotifier is swapped for null while the instance is built
            // and put back afterwards.
            OnViewChangedNotifier contextScope_ = OnViewChangedNotifier.replaceNotifier
                    (null);
            instance_ = new AccountServices_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextScope_);
        }
        return instance_;
    }

    private AccountServices_(Context context) {
        context_ = context;
    }

    private void init_() {
        restClient = new eg.org.aba.rest.client.RestClient_(context_);
    }

}
