/*
 * Binds plain String items to PhotoItemView_ rows through BaseListAdapter, and returns 0 from the
 * base getAnimationId hook in place of an animation resource id.
 */
package eg.org.aba.adapters.photos;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.photos.PhotoItemView_;

@EBean
public class PhotoListingAdapter extends BaseListAdapter<String> {

    @Override
    protected Class<?> getItemViewClass() {
        return PhotoItemView_.class;
    }

    @Override
    protected Class<String> getModelClass() {
        return String.class;
    }

    @Override
    protected int getAnimationId() {
        return 0;
    }
}
