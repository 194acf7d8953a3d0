/*
 * Binds each NewsItem to a MembersNewsListingItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list handling.
 */
package eg.org.aba.adapters.members;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.members.MembersNewsListingItemView_;
import eg.org.aba.models.NewsItem;

@EBean
public class MemberNewsListAdapter extends BaseListAdapter<NewsItem> {

    @Override
    protected Class<?> getItemViewClass() {
        return MembersNewsListingItemView_.class;
    }

    @Override
    protected Class<NewsItem> getModelClass() {
        return NewsItem.class;
    }
}
