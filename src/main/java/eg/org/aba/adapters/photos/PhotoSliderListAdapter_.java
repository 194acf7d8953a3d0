/*
 * Builds a PhotoSliderListAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * reruns on each rebind.
 */
package eg.org.aba.adapters.photos;

import android.content.Context;

public final class PhotoSliderListAdapter_
    extends PhotoSliderListAdapter
{

    private Context context_;

    private PhotoSliderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PhotoSliderListAdapter_ getInstance_(Context context) {
        return new PhotoSliderListAdapter_(context);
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
