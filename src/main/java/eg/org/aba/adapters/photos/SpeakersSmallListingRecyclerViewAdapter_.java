/*
 * Builds a SpeakersSmallListingRecyclerViewAdapter for a Context. The constructor and rebind both
 * store the context in context_ and then copy it into the inherited context field, so rebind swaps
 * the context the adapter holds.
 */
package eg.org.aba.adapters.photos;

import android.content.Context;

public final class SpeakersSmallListingRecyclerViewAdapter_
    extends SpeakersSmallListingRecyclerViewAdapter
{

    private Context context_;

    private SpeakersSmallListingRecyclerViewAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SpeakersSmallListingRecyclerViewAdapter_ getInstance_(Context context) {
        return new SpeakersSmallListingRecyclerViewAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
