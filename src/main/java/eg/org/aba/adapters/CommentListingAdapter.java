/*
 * Lists Comment models in rows built and bound reflectively from CommentItemView_ by
 * BaseListAdapter, with the row animation turned off by returning 0.
 */
package eg.org.aba.adapters;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.CommentItemView_;
import eg.org.aba.models.Comment;

public class CommentListingAdapter extends BaseListAdapter<Comment> {

	@Override
	protected Class<?> getItemViewClass() {
		return CommentItemView_.class;
	}

	@Override
	protected Class<Comment> getModelClass() {
		return Comment.class;
	}
	
	@Override
	protected int getAnimationId() {
		return 0;
	}

}
