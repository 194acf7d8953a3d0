/*
 * Binds each MemberCompany to a MemberCompanyItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list and row handling.
 */
package eg.org.aba.adapters.members;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.members.MemberCompanyItemView_;
import eg.org.aba.models.MemberCompany;

@EBean
public class MemberCompanyListingAdapter extends BaseListAdapter<MemberCompany> {

    @Override
    protected Class<?> getItemViewClass() {
        return MemberCompanyItemView_.class;
    }

    @Override
    protected Class<MemberCompany> getModelClass() {
        return MemberCompany.class;
    }
}
