/*
 * Binds String items to PhotoSliderItemView_ views through BaseSliderListAdapter rather than
 * BaseListAdapter, naming only the view and model classes.
 */
package eg.org.aba.adapters.photos;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseSliderListAdapter;
import eg.org.aba.commons.ui.view.list_items.photos.PhotoSliderItemView_;

@EBean
public class PhotoSliderListAdapter extends BaseSliderListAdapter<String> {

    @Override
    protected Class<?> getItemViewClass() {
        return PhotoSliderItemView_.class;
    }

    @Override
    protected Class<String> getModelClass() {
        return String.class;
    }
}
