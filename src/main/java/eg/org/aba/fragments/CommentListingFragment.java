/*
 * Shows a meeting's comments in a ListView, either from a list handed in directly or by loading
 * them for a meeting. bind(Meeting) stores the meeting and starts loadComments, which runs on a
 * background thread, fetches through MeetingsServices, and passes the result to
 * updateUiAfterLoadingComments on the UI thread. The service and adapter come from
 * AndroidAnnotations injection, and the list view field is bound to commentsListViewFCL.
 */
package eg.org.aba.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import eg.org.aba.R;
import eg.org.aba.adapters.CommentListingAdapter;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_comment_listing)
public class CommentListingFragment extends Fragment {

    @Bean
    protected MeetingsServices meetingsServices;

    @ViewById(R.id.commentsListViewFCL)
    protected ListView commentsListView;

    @Bean
    protected CommentListingAdapter commentListingAdapter;

    //invocation parameters
    private Meeting meeting;

    public void bind(List<Comment> comments) {
        try {
            // A null or empty list leaves the list view's visibility as it was.
            if (comments != null && !comments.isEmpty()) {
                commentsListView.setVisibility(View.VISIBLE);
                commentListingAdapter.setListOfItems(comments);
                commentsListView.setAdapter(commentListingAdapter);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    /**
     * The meeting is stored for loadComments on the background thread. The progress dialog shown
     * here is dismissed in updateUiAfterLoadingComments, or by loadComments when the call throws.
     */
    public void bind(Meeting meeting) {
        if (meeting != null) {
            try {
                this.meeting = meeting;
                MyProgressDialog.show(getContext(), false);
                loadComments();
            } catch (Exception e) {
                Logger.error(getClass().getName() + "=>bind", e);
            }
        }
    }

    @Background
    protected void loadComments() {
        try {
            // The meeting field is read here on the background thread, so bind(Meeting) must have
            // set it first.
            List<Comment> comments = meetingsServices.loadEventComments(meeting.getId());
            updateUiAfterLoadingComments(comments);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadComments", e);
            MyProgressDialog.dismissDialog();
        }
    }

    @UiThread
    protected void updateUiAfterLoadingComments(List<Comment> comments) {
        try {
            // An empty result hides the list instead of showing an empty one.
            if (comments != null && !comments.isEmpty()) {
                commentListingAdapter.setListOfItems(comments);
                commentsListView.setAdapter(commentListingAdapter);
                commentsListView.setVisibility(View.VISIBLE);
            } else {
                commentsListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateUiAfterLoadingComments", e);
        } finally {
            MyProgressDialog.dismissDialog();
        }
    }
}
