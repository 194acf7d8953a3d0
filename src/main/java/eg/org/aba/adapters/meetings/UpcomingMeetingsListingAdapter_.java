/*
 * Builds an UpcomingMeetingsListingAdapter for a Context. The constructor and rebind both store
 * the context, copy it into the inherited context field, then call the inherited init(), so init()
 * runs again on every rebind.
 */
package eg.org.aba.adapters.meetings;

import android.content.Context;

public final class UpcomingMeetingsListingAdapter_
    extends UpcomingMeetingsListingAdapter
{

    private Context context_;

    private UpcomingMeetingsListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static UpcomingMeetingsListingAdapter_ getInstance_(Context context) {
        return new UpcomingMeetingsListingAdapter_(context);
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
