/*
 * Shows a single photo in a list row, loading the image from a path through CustomImageView with
 * the default image type.
 */
package eg.org.aba.commons.ui.view.list_items.photos;

import android.content.Context;
import android.widget.LinearLayout;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;

public class PhotoItemView extends LinearLayout {

	protected CustomImageView photoImageView;

	public PhotoItemView(Context context) {
		super(context);
	}

	public void bind(String imagePath) {

		if (imagePath == null) {

			return;
		}

		try {

			// Joins a fixed prefix with the path, so each photo gets its own shared-element
			// transition name while the path stays the only varying part.
			photoImageView.setTransitionName(ResourcesUtil.loadStringByResId(R.string.latest_meeting_photo_shared_element) + imagePath);
			photoImageView.bind(imagePath, ImageTypeEnum.DEFAULT);
		}
		catch (Exception e) {

			Logger.error("PhotoItemView=>bind", e);
		}
	}
}
