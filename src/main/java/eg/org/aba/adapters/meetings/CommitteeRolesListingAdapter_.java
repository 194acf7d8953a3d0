/*
 * Builds a CommitteeRolesListingAdapter for a Context. The constructor and rebind both store the
 * context, copy it into the inherited context field, then call the inherited init(), so init()
 * runs again on each rebind.
 */
package eg.org.aba.adapters.meetings;

import android.content.Context;

public final class CommitteeRolesListingAdapter_
    extends CommitteeRolesListingAdapter
{

    private Context context_;

    private CommitteeRolesListingAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CommitteeRolesListingAdapter_ getInstance_(Context context) {
        return new CommitteeRolesListingAdapter_(context);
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
