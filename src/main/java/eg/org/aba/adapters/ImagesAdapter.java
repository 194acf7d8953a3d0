/*
 * RecyclerView adapter that shows one CustomImageView_ per list entry, inflated from
 * item_imageview; an entry that is a String is used as the image URL, and any other entry binds an
 * empty string instead.
 */
package eg.org.aba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView_;

import java.util.List;

public class ImagesAdapter<T> extends RecyclerView.Adapter<ImagesAdapter<T>.ViewHolder> {

	private Context mContext;
	/**
	 * Held by reference, not copied; getItemCount reads it live, so outside changes to the list
	 * must be followed by the usual notify calls.
	 */
	private List<T> mImagesList;

	public ImagesAdapter(Context context, List<T> imagesList) {
		mContext = context;
		mImagesList = imagesList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		String imageUrl = "";
		// T is unchecked at runtime, so non-String elements are allowed and simply fall back to
		// the empty URL.
		if (mImagesList.get(position) instanceof String) {
			imageUrl = (String) mImagesList.get(position);
		}
		holder.imageView.bind(imageUrl, ImageTypeEnum.DEFAULT);
	}

	@Override
	public int getItemCount() {
		return mImagesList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public CustomImageView_ imageView;

		public ViewHolder(View view) {
			super(view);
			// The view with this id in item_imageview must be a CustomImageView_, or the cast
			// throws when a holder is created.
			imageView = (CustomImageView_) view.findViewById(R.id.customImageViewIIV);
		}

	}

}
