/*
 * Shows one member offer as a header above its comment list and lets the user post new comments.
 * initView either binds an offer that is already set or loads it by offerId through the offers
 * service; bindViews then runs the base list setup, rebuilds the menu, adds the offer header and
 * dismisses the progress dialog. The comments come from initListService using the offer id, in a
 * single load with no paging or pull-down. Posting a comment sends it through the service and
 * replaces the adapter's items with the list it returns.
 */
package eg.org.aba.activities.members.offers;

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
import eg.org.aba.commons.ui.view.OfferDetailsHeader;
import eg.org.aba.commons.ui.view.OfferDetailsHeader_;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Comment;
import eg.org.aba.models.MemberOffer;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.OffersServices;

import java.util.List;

public class MembersOffersDetailsActivity extends BaseListActivity<Comment> {

    protected CommentListingAdapter commentListingAdapter;

    protected OffersServices offersServices;

    // views parts
    protected LinearLayout layoutBaseListContainer;

    // view parts
    protected EditText writeCommentEditText;

    protected IconicsTextView addCommentBtn;

    /**
     * Either memberOffer is set, or offerId is used to load it; initListService and
     * getActivityTitle also fall back to offerId or a generic title while memberOffer is null.
     */
    protected MemberOffer memberOffer;
    protected int offerId;

    @Override
    protected void initView() {
        try {
            layoutBaseListContainer.setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.background_color));
            baseListView.getSwipeRefreshLayout().setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.background_color));
            // The base initView runs only inside bindViews, so list setup waits until an offer is
            // available; if loading fails, bindViews is never reached.
            if (memberOffer != null)
                bindViews();
            else
                loadOfferDetails();
            writeCommentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The button turns comment_section_color while the field holds text and
                    // gray_text_color when it is empty, including after updateUiAfterAddingComment
                    // clears it.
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

    protected void loadOfferDetails() {
        try {
            // Synchronous service call on the thread initView runs on; bindViews follows only if
            // it returns without throwing.
            memberOffer = offersServices.loadMemberOfferDetails(offerId);
            bindViews();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>loadOfferDetails", e);
        }

    }

    protected void bindViews() {
        try {
            // Base setup is deferred to here so it runs once the offer is known, whether it was
            // passed in or loaded.
            super.initView();
            // Rebuilds the options menu now that the offer is bound.
            invalidateOptionsMenu();
            bindHeader(memberOffer);
            MyProgressDialog.dismissDialog();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindViews", e);
        }
    }

    private void bindHeader(MemberOffer item) {
        try {
            OfferDetailsHeader offerDetailsHeader = OfferDetailsHeader_.build(this);
            offerDetailsHeader.bind(item);
            // Each call adds one more header to the underlying list, so bindViews should run once
            // per screen.
            baseListView.getBaseListView().addHeaderView(offerDetailsHeader);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindHeader", e);
        }
    }

    @Override
    protected String getActivityTitle() {
        // Until the offer is known the generic offers title is shown instead of the subject.
        return memberOffer != null ? memberOffer.getSubject() : ResourcesUtil.loadStringByResId(R.string.title_activity_members_offers_listing);
    }

    @Override
    public List<Comment> initListService() {
        // Uses offerId when memberOffer is not yet loaded, so comments can be fetched by id alone.
        return offersServices.loadOfferComments(memberOffer != null ? memberOffer.getId() : offerId);
    }

    @Override
    public BaseListAdapter<Comment> getAdapter() {
        return commentListingAdapter;
    }

    @Override
    protected boolean showOptionsMenu() {
        // Hides the options menu on this screen.
        return false;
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
    public String getNoResultIcon() {
        return ResourcesUtil.loadStringByResId(R.string.icon_main_navigation_members_database);
    }

    @Override
    public String getNoResultText() {
        return ResourcesUtil.loadStringByResId(R.string.offers_text_no_result_to_show_label);
    }

    protected void onAddCommentBtnClicked() {
        try {
            // Empty input is ignored; otherwise the comment is posted and the soft keyboard is
            // toggled.
            if (StringUtil.isNotEmpty(writeCommentEditText.getText().toString())) {
                addComment(writeCommentEditText.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onAddCommentBtnClicked", e);
        }

    }

    protected void addComment(String comment) {
        try {
            // Needs memberOffer loaded; if it is null the exception is logged and nothing is
            // posted. The service returns the whole comment list, which replaces the adapter
            // contents.
            updateUiAfterAddingComment(offersServices.addOfferComment(memberOffer.getId(), comment));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>addComment", e);
        }

    }

    protected void updateUiAfterAddingComment(List<Comment> listItems) {
        try {
            // Clearing the field also sets the button color back through the text watcher.
            writeCommentEditText.setText("");
            commentListingAdapter.setListOfItems(listItems);
            commentListingAdapter.notifyDataSetChanged();
            // Position 0 is taken by the offer header added in bindHeader, so position 1 scrolls
            // to the first comment row.
            getBaseListView().getBaseListView().smoothScrollToPosition(1);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>updateUiAfterAddingComment", e);
        } finally {
            // Runs in finally so the progress dialog is dismissed even when the update fails.
            MyProgressDialog.dismissDialog();
        }
    }

    @Override
    public void adjustListingConfig() {
        // Comments arrive in one call, so load-more and pull-down are both turned off.
        baseListView.getListOptionsConfig().setLoadMore(false);
        baseListView.getListOptionsConfig().setPullDown(false);
    }
}
