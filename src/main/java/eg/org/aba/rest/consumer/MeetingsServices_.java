/*
 * Lazily creates the single shared MeetingsServices, storing the application context and wiring a
 * new RestClient_ into restClient before first use.
 */
package eg.org.aba.rest.consumer;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeetingsServices_
    extends MeetingsServices
{

    private static MeetingsServices_ instance_;
    private Context context_;

    public static MeetingsServices_ getInstance_(Context context) {
        if (instance_ == null) {
            // replaceNotifier(null) returns the current notifier, which is restored right after
            // the instance is initialised.
            OnViewChangedNotifier contextScope_ = OnViewChangedNotifier.replaceNotifier
                    (null);
            instance_ = new MeetingsServices_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextScope_);
        }
        return instance_;
    }

    private MeetingsServices_(Context context) {
        context_ = context;
    }

    private void init_() {
        restClient = new eg.org.aba.rest.client.RestClient_(context_);
    }

}
