/*
 * Shows a meeting's photos in a grid and opens a sliding viewer on a tapped photo. bind fills the
 * adapter and the photos field from the meeting, or shows a no-data message. A grid tap, wired up
 * by the subclass, calls showPhotoSlidingDialog with its position. That method passes the same
 * photos list to a PhotoSlidingCustomView inside a new CustomDialogFragment.
 */
package eg.org.aba.fragments.photos;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import eg.org.aba.adapters.photos.PhotoListingAdapter;
import eg.org.aba.commons.ui.view.photos.PhotoSlidingCustomView;
import eg.org.aba.commons.ui.view.photos.PhotoSlidingCustomView_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.fragments.common.CustomDialogFragment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.response.ListResponse;

public class PhotoListingFragment extends Fragment {

    protected GridView gridView;
    protected TextView noDataTextView;

    protected PhotoListingAdapter photoListingAdapter;

    /**
     * Set by bind and read by showPhotoSlidingDialog, so the viewer gets the list the grid is
     * showing.
     */
    protected ListResponse<String> photos;

    private CustomDialogFragment customDialogFragment;

    public void bind(Meeting meeting) {
        try {
            if (meeting != null && meeting.getPhotos() != null && !meeting.getPhotos().isEmpty()) {
                noDataTextView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // The same list goes into a ListResponse for the sliding viewer and into the
                // adapter for the grid.
                photos = new ListResponse<>();
                photos.setData(meeting.getPhotos());
                photoListingAdapter.setListOfItems(meeting.getPhotos());
                gridView.setAdapter(photoListingAdapter);

                AnimationSet set = new AnimationSet(true);
                Animation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                set.addAnimation(animation);
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(500);
                set.addAnimation(animation);
                // Each grid child fades in and slides up from one of its own heights below over
                // 500 ms. The 0.5 delay is a fraction of that duration, so child n starts n × 250
                // ms after the first; for example, the third child (index 2) starts at 500 ms.
                LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
                gridView.setLayoutAnimation(controller);
            } else {
                noDataTextView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>init", e);
        }
    }

    protected void showPhotoSlidingDialog(int position) {
        try {
            // A new dialog is made for each tap. The dismiss callback reads this field when it
            // runs, so it closes whichever dialog the field holds at that moment.
            customDialogFragment = CustomDialogFragment.getInstance();
            PhotoSlidingCustomView photoSlidingCustomView = PhotoSlidingCustomView_.build(getContext());
            photoSlidingCustomView.bind(position, photos, () -> {
                customDialogFragment.dismiss();
                return null;
            });
            customDialogFragment.setCustomView(photoSlidingCustomView);
            customDialogFragment.setCancelOnTouch(true);
            customDialogFragment.setTransparent(true);
            // CustomDialogFragment extends android.app.DialogFragment, so it needs the platform
            // fragment manager. The options are set before this call because onCreateDialog reads
            // them.
            customDialogFragment.show(getActivity().getFragmentManager(), this.getClass().getName()
            );
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>showPhotoSlidingDialog", e);
        }
    }
}
