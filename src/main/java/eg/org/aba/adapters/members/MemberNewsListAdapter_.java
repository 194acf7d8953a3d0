/*
 * Builds a MemberNewsListAdapter for a Context. The constructor and rebind both store the context,
 * copy it into the inherited context field, then call the inherited init(), so init() reruns on
 * each rebind.
 */
package eg.org.aba.adapters.members;

import android.content.Context;

public final class MemberNewsListAdapter_
    extends MemberNewsListAdapter
{

    private Context context_;

    private MemberNewsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemberNewsListAdapter_ getInstance_(Context context) {
        return new MemberNewsListAdapter_(context);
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
