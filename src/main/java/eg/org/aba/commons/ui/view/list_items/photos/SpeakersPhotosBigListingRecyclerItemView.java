/*
 * Holds one large speaker row in a RecyclerView: a circular photo, name and title, with a divider
 * drawn under every row except the last. The child views are looked up once in the constructor,
 * and bind fills them for each position.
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

public class SpeakersPhotosBigListingRecyclerItemView extends RecyclerView.ViewHolder {

	private CustomCircleImageView speakerImageCustomCircleImageView;

	private TextView speakerNameTextView, speakerTitleTextView, speakerCompanyTextView;

	private View viewDivider;

	public SpeakersPhotosBigListingRecyclerItemView(View view) {
		super(view);

		speakerImageCustomCircleImageView = view.findViewById(R.id.speakerImageIVSL);
		speakerNameTextView = view.findViewById(R.id.speakerNameTextViewIVSL);
		speakerTitleTextView = view.findViewById(R.id.speakerTitleTextViewIVSL);
		speakerCompanyTextView = view.findViewById(R.id.speakerCompanyTextViewIVSL);
		viewDivider = view.findViewById(R.id.viewDividerIVSL);
	}

	/**
	 * size is the total row count and position is this row's index; both decide only the divider.
	 */
	public void bind(Speaker speaker, int size, int position) {

		if (speaker == null) {

			return;
		}

		try {

			// The photo is loaded with the member image type.
			speakerImageCustomCircleImageView.bind(speaker.getPhoto(), ImageTypeEnum.MEMBER);
			speakerNameTextView.setText(speaker.getName());
			speakerTitleTextView.setText(speaker.getTitle());

			// no divider after the last speaker
			if (position < (size - 1)) {

				// With size 3, positions 0 and 1 show the divider and position 2 hides it; with
				// size 1, the single row hides it.
				viewDivider.setVisibility(View.VISIBLE);
			}
			else {

				viewDivider.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {

			Logger.error(getClass().getName() + "=>bind", e);
		}
	}
}
