/*
 * Builds a SpeakersBigListingRecyclerViewAdapter and keeps the Context in context_. init_ has an
 * empty body, so neither the constructor nor rebind does more than record that context.
 */
package eg.org.aba.adapters.photos;

import android.content.Context;

public final class SpeakersBigListingRecyclerViewAdapter_
    extends SpeakersBigListingRecyclerViewAdapter
{

    private Context context_;

    private SpeakersBigListingRecyclerViewAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SpeakersBigListingRecyclerViewAdapter_ getInstance_(Context context) {
        return new SpeakersBigListingRecyclerViewAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
