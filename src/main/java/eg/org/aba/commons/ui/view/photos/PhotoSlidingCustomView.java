package eg.org.aba.commons.ui.view.photos;

import android.content.Context;
import android.widget.RelativeLayout;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import eg.org.aba.adapters.photos.PhotoSliderListAdapter;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.rest.response.ListResponse;

import java.util.concurrent.Callable;

/**
 * Shows a pager of the photos opened at the clicked one. Dismissing is reported through the
 * callable given to bind.
 */
public class PhotoSlidingCustomView extends RelativeLayout {

    // instance to hold the photos
    protected ListResponse<String> photos;

    //holds the click position
    protected int position;

    //instance from the viewGroup
    protected RtlViewPager viewPager;

    //instance to hold the photo slider adapter
    protected PhotoSliderListAdapter photoSliderListAdapter;

    private Callable callable;

    public PhotoSlidingCustomView(Context context) {
        super(context);
    }

    /**
     * All three fields are set before initView reads them. Any failure is logged, not thrown.
     */
    public void bind(int position, ListResponse<String> photos, Callable callable) {
        try {
            this.position = position;
            this.photos = photos;
            this.callable = callable;
            initView();
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>bind", ex);
        }
    }

    //fills the pager with the photos and shows the clicked one
    protected void initView() {
        try {
            // The adapter gets its items before it is attached to the pager, and setCurrentItem
            // comes last because it has no effect while the pager has no adapter.
            photoSliderListAdapter.setListOfItems(photos.getData());
            viewPager.setAdapter(photoSliderListAdapter);
            viewPager.setCurrentItem(position);
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>init", ex);
        }
    }

    //notifies the caller that the dismiss icon was clicked
    protected void onDismissIconClicked() {
        try {
            // The return value is ignored. A null or throwing callable only ends in the log.
            callable.call();
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>onDismissIconClicked", ex);
        }
    }
}
