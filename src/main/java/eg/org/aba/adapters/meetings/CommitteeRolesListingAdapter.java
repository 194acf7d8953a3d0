/*
 * Binds each CommitteeRole to a CommitteeRolesListingItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list and row handling.
 */
package eg.org.aba.adapters.meetings;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.meetings.CommitteeRolesListingItemView_;
import eg.org.aba.models.CommitteeRole;

@EBean
public class CommitteeRolesListingAdapter extends BaseListAdapter<CommitteeRole> {

    @Override
    protected Class<?> getItemViewClass() {
        return CommitteeRolesListingItemView_.class;
    }

    @Override
    protected Class<CommitteeRole> getModelClass() {
        return CommitteeRole.class;
    }
}
