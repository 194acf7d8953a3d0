/*
 * Binds each MemberDetails entry to a MemberDetailsItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list and row handling.
 */
package eg.org.aba.adapters.members;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.members.MemberDetailsItemView_;
import eg.org.aba.models.MemberDetails;

@EBean
public class MemberDetailsListingAdapter extends BaseListAdapter<MemberDetails> {

    @Override
    protected Class<?> getItemViewClass() {
        return MemberDetailsItemView_.class;
    }

    @Override
    protected Class<MemberDetails> getModelClass() {
        return MemberDetails.class;
    }
}
