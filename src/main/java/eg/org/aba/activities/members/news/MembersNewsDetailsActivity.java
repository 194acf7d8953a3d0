/*
 * Shows one news item as the list header above its comments, with an input box for posting a new
 * comment. initView either binds a NewsItem it already holds or opens a progress dialog and
 * fetches the item by newItemId through loadData. bindViews then runs the base list setup,
 * rebuilds the menu, adds the header and closes the dialog. Posting goes onAddCommentBtnClicked →
 * addComment → updateUiAfterAddingComment, which swaps in the comment list the service returns.
 * Each step catches and logs its own exceptions.
 */
package eg.org.aba.activities.members.news;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.BaseListActivity;
import eg.org.aba.adapters.CommentListingAdapter;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.ui.view.NewsDetailsHeader;
import eg.org.aba.commons.ui.view.NewsDetailsHeader_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Comment;
import eg.org.aba.models.NewsItem;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.NewsServices;

import java.util.List;

public class MembersNewsDetailsActivity extends BaseListActivity<Comment> {

    /**
     * Null unless supplied by the caller; loadData fills it in from newItemId.
     */
    protected NewsItem newsItem;

    protected CommentListingAdapter commentListingAdapter;
    protected NewsServices newsServices;
    /**
     * Id used to fetch the item and its comments whenever newsItem is null.
     */
    protected int newItemId;
    protected LinearLayout layoutBaseListContainer;
    protected IconicsTextView addCommentBtn;
    protected EditText writeCommentEditText;

    @Override
    protected void initView() {
        try {
            layoutBaseListContainer.setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.background_color));
            baseListView.getSwipeRefreshLayout().setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.background_color));
            if (newsItem != null) {
                bindViews(newsItem);
            } else {
                // This dialog is closed by bindViews, or by loadData's bindViews call if the fetch
                // fails.
                MyProgressDialog.show(this,false);
                loadData();
            }
            // Only recolours the button; the empty-text check that blocks posting is repeated in
            // onAddCommentBtnClicked.
            writeCommentEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && StringUtil.isNotEmpty(s.toString()))
                        addCommentBtn.setTextColor(ResourcesUtil.loadColorByResId(R.color.comment_section_color));
                    else
                        addCommentBtn.setTextColor(ResourcesUtil.loadColorByResId(R.color.gray_text_color));
                }
            });
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>initView", e);
        }
    }

    private void bindHeader(NewsItem newsItemPassed) {
        try {
            // A new header is built and added on every call, so repeated bindViews calls stack
            // headers.
            NewsDetailsHeader mNewsDetailsHeader = NewsDetailsHeader_.build(this);
            mNewsDetailsHeader.bind(newsItemPassed);
            baseListView.getBaseListView().addHeaderView(mNewsDetailsHeader);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindHeader", e);
        }
    }

    protected void loadData() {
        try {
            // On failure newsItem keeps its previous value, which is null on the loadData path.
            newsItem = newsServices.loadNewsItemDetails(newItemId);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadData", e);
        }
        // Reached on a failed fetch too, so the list is set up and the dialog closes.
        bindViews(newsItem);
    }

    protected void bindViews(NewsItem newsItemPassed) {
        try {
            // The base list setup is deferred to this point, so initListService can already use
            // the item's id.
            super.initView();
            invalidateOptionsMenu();
            bindHeader(newsItemPassed);
            MyProgressDialog.dismissDialog();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindViews", e);
        }
    }

    @Override
    protected boolean showOptionsMenu() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        // Falls back to the generic news title until the item is known.
        return newsItem != null ? newsItem.getTitle() : ResourcesUtil.loadStringByResId(R.string.title_activity_members_news);
    }

    @Override
    public List<Comment> initListService() {
        // Example: newsItem null and newItemId 42 loads the comments of item 42.
        return newsServices.loadNewsComments(newsItem != null ? newsItem.getId() : newItemId);
    }

    @Override
    public BaseListAdapter<Comment> getAdapter() {
        return commentListingAdapter;
    }

    @Override
    public boolean isMaterialSpinnerEnabled() {
        return false;
    }

    @Override
    public List<? extends SpinnerSelectable> loadSpinnerData() {
        return null;
    }

    @Override
    public void adjustListingConfig() {
        // Paging and pull-to-refresh are both off, so the list shows exactly what the service
        // returned.
        this.baseListView.getListOptionsConfig().setLoadMore(false);
        this.baseListView.getListOptionsConfig().setPullDown(false);
    }

    @Override
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_database);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.news_text_no_result_to_show_label);
    }


    protected void onAddCommentBtnClicked() {
        try {
            if (StringUtil.isNotEmpty(writeCommentEditText.getText().toString())) {
                MyProgressDialog.show(this,false);
                addComment(writeCommentEditText.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state: it closes the keyboard if it is open
                // and opens it if it is closed.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onAddCommentBtnClicked", e);
        }
    }

    protected void addComment(String txtOfComment) {
        try {
            // Any failure, including a null newsItem, is logged here and the dialog is closed.
            updateUiAfterAddingComment(newsServices.addNewsComment((newsItem.getId()), txtOfComment));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>addComment", e);
            MyProgressDialog.dismissDialog();
        }
    }

    protected void updateUiAfterAddingComment(List<Comment> listOfComments) {
        try {
            // Clearing the text also fires the watcher, which greys the button again.
            writeCommentEditText.setText("");
            commentListingAdapter.setListOfItems(listOfComments);
            commentListingAdapter.notifyDataSetChanged();
            // Position 0 holds the news header, so position 1 is the first comment.
            getBaseListView().getBaseListView().smoothScrollToPosition(1);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateUiAfterAddingComment", e);
        } finally {
            // Runs in finally so the dialog closes even when refreshing the list throws.
            MyProgressDialog.dismissDialog();
        }
    }

}
