/*
 * Builds a MemberDetailsListingAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * reruns on each rebind.
 */
package eg.org.aba.adapters.members;

import android.content.Context;

public final class MemberDetailsListingAdapter_
    extends MemberDetailsListingAdapter
{

    private Context context_;

    private MemberDetailsListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemberDetailsListingAdapter_ getInstance_(Context context) {
        return new MemberDetailsListingAdapter_(context);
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
