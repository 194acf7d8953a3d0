/*
 * Shows one comment as a list row: the author's photo, name, comment text and how long ago it was
 * posted. A tap on the author opens their member details. The view fields are not set here; bind
 * must run only after they have been filled.
 */
package eg.org.aba.commons.ui.view.list_items;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomCircleImageView;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.models.Comment;

public class CommentItemView extends LinearLayout {

    protected CustomCircleImageView userPhoto;

    protected TextView commentText;

    protected TextView commentCreationTimeTextView;

    protected TextView userNameTextView;

    /**
     * Kept so the click handler knows which user to open; it is null until bind runs.
     */
    private Comment comment;

    public CommentItemView(Context context) {
        super(context);
    }

    public void bind(Comment comment) {
        // Any failure is logged under the class name plus "=>bind" and never thrown, for example a
        // comment with no user or view fields not yet set. The row can then be left partly filled.
        try {
            this.comment = comment;

            userPhoto.bind(comment.getUser().getMemberPhoto(), ImageTypeEnum.MEMBER);
            userNameTextView.setText(comment.getUser().getName());
            commentText.setText(comment.getComment());
            commentCreationTimeTextView.setText(DateUtil.getDateDifference(getContext(), comment.getDate()));

        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    /**
     * Called when the photo or name is tapped; before bind, the null comment makes this fail, and
     * the error is only logged.
     */
    protected void onUserItemClicked() {
        try {
            NavigationUtils.navigateToMemberDetailsActivity(getContext(), comment.getUser());
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onUserItemClicked", e);
        }
    }
}
