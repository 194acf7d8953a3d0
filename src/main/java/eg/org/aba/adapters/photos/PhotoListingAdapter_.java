/*
 * Builds a PhotoListingAdapter for a Context. The constructor and rebind both store the context,
 * copy it into the inherited context field, then call the inherited init(), rerunning it per
 * rebind.
 */
package eg.org.aba.adapters.photos;

import android.content.Context;

public final class PhotoListingAdapter_
    extends PhotoListingAdapter
{

    private Context context_;

    private PhotoListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PhotoListingAdapter_ getInstance_(Context context) {
        return new PhotoListingAdapter_(context);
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
