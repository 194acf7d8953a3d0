/*
 * Builds a LatestMeetingsListingAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * reruns on each rebind.
 */
package eg.org.aba.adapters.meetings;

import android.content.Context;

public final class LatestMeetingsListingAdapter_
    extends LatestMeetingsListingAdapter
{

    private Context context_;

    private LatestMeetingsListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static LatestMeetingsListingAdapter_ getInstance_(Context context) {
        return new LatestMeetingsListingAdapter_(context);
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
