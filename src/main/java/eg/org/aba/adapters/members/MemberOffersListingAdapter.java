/*
 * Binds each MemberOffer to a MemberOfferItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list handling.
 */
package eg.org.aba.adapters.members;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.members.MemberOfferItemView_;
import eg.org.aba.models.MemberOffer;

@EBean
public class MemberOffersListingAdapter extends BaseListAdapter<MemberOffer> {

    @Override
    protected Class<?> getItemViewClass() {
        return MemberOfferItemView_.class;
    }

    @Override
    protected Class<MemberOffer> getModelClass() {
        return MemberOffer.class;
    }
}
