/*
 * Shows one photo in a zoomable slider page inside a dialog fragment, with a progress bar while
 * the image loads and a close icon that dismisses the dialog. bind records the dialog and starts a
 * Glide load from the path's Uri into the zoomable view. The progress bar is hidden whether the
 * load succeeds or fails. On failure, a default image is shown instead.
 */
package eg.org.aba.commons.ui.view.list_items.photos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.ZoomableImageView;
import eg.org.aba.commons.utils.GlideApp;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.fragments.common.CustomDialogFragment;

public class PhotoSliderItemView extends RelativeLayout {

	protected ProgressBar progressBar;

	protected ZoomableImageView photoImageView;

	/**
	 * The dialog passed to bind; the close icon dismisses it and does nothing while it is null.
	 */
	private CustomDialogFragment customDialogFragment;

	public PhotoSliderItemView(Context context) {
		super(context);
	}

	public void bind(String imagePath, CustomDialogFragment customDialogFragment) {

		// A null path leaves the view as it was; a null dialog is still allowed and only disables
		// closing.
		if (imagePath == null) {

			return;
		}

		try {

			this.customDialogFragment = customDialogFragment;
			// Uses the same prefix-plus-path transition name as PhotoItemView, so a photo opened
			// from a list row can share its element name with this page.
			photoImageView.setTransitionName(ResourcesUtil.loadStringByResId(R.string.latest_meeting_photo_shared_element) + imagePath);
			GlideApp
					.with(getContext())
					.load(Uri.parse(imagePath))
					.listener(new RequestListener<Drawable>() {

						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

							// Returning false lets Glide go on to show the error drawable in the
							// image view.
							progressBar.setVisibility(GONE);

							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

							progressBar.setVisibility(GONE);

							// Returning false lets Glide set the loaded drawable into the image
							// view and play the fade-in.
							return false;
						}
					})
					.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
					.error(R.drawable.ic_dummy_image_default)
					.into(photoImageView);
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>bind", e);
		}
	}

	protected void closeButtonClicked() {

		try {

			// A dismiss failure is caught and logged under a tag different from this method's
			// name.
			if (customDialogFragment != null) {

				customDialogFragment.dismiss();
			}
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>onNewsImageViewClicked", e);
		}
	}
}
