/*
 * Holds one small speaker cell in a RecyclerView, showing the speaker's circular photo with the
 * member image type and the speaker's name.
 */
package eg.org.aba.commons.ui.view.list_items.photos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Speaker;

public class SpeakersPhotosSmallListingRecyclerItemView extends RecyclerView.ViewHolder {

	private CustomCircleImageView speakerCustomImageView;

	private TextView memberNameTextView;

	/**
	 * The child views are looked up once here, so each bind only sets content.
	 */
	public SpeakersPhotosSmallListingRecyclerItemView(View view) {
		super(view);

		speakerCustomImageView = view.findViewById(R.id.speakerPhotoImageViewIVSLRV);
		memberNameTextView = view.findViewById(R.id.memberNameTextViewIVSLRV);
	}

	/**
	 * A null speaker returns early, so a recycled cell keeps the previous speaker's photo and
	 * name.
	 */
	public void bind(Speaker speaker) {

		if (speaker == null) {

			return;
		}

		try {

			speakerCustomImageView.bind(speaker.getPhoto(),ImageTypeEnum.MEMBER);
			memberNameTextView.setText(speaker.getName());
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>bind", e);
		}
	}
}
