/*
 * Builds a MemberOffersListingAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * reruns on each rebind.
 */
package eg.org.aba.adapters.members;

import android.content.Context;

public final class MemberOffersListingAdapter_
    extends MemberOffersListingAdapter
{

    private Context context_;

    private MemberOffersListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemberOffersListingAdapter_ getInstance_(Context context) {
        return new MemberOffersListingAdapter_(context);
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
