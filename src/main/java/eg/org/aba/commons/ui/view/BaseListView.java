/*
 * A RelativeLayout holding a ListView with pull-to-refresh, empty-state texts and page-by-page
 * loading, all driven by a Listable that supplies the service call, the adapter and the
 * empty-state text and icon. bind stores the Listable, runs init and either loads the first page
 * or shows the given data; loadListItems fetches a fresh list and updateUIAfterLoading shows it or
 * the empty state. Scrolling to the end adds a footer and calls loadMore, which fetches the next
 * batch and appends it in addMoreItemsToList. The view fields are never assigned in this class, so
 * a subclass must set them before bind.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.activities.common.ListOptionsConfig;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.models.Listable;

import java.util.List;
import java.util.concurrent.Callable;

public class BaseListView<T> extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener {

    /**
     * Page size this view assumes: a first load or a batch with fewer than 10 items is taken as
     * the last one, which stops onScroll from loading more.
     */
    public static final int LIMIT_SIZE = 10;

    protected ListView baseListView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TextView emptyResultTextView;
    protected IconicsTextView emptyIconTextView;
    /**
     * Stops a second loadMore while one is running; cleared when a full load finishes or a
     * non-empty batch is appended.
     */
    protected boolean isLoadingMore;
    /**
     * Reset to 1 by each full load and raised by one after each non-empty result; e.g. a first
     * load of 10 items and one more batch leave it at 3. This class only exposes it through
     * getPage.
     */
    private int page = 1;
    private Listable<T> listable;
    /**
     * The list the adapter shows; batches are appended to it in place, so it has to be a mutable
     * list.
     */
    private List<T> listOfItems;
    /**
     * Last batch from loadMore; a full load or refresh sets it back to null, which lets paging
     * start again, while a batch smaller than LIMIT_SIZE stops it.
     */
    private List<T> moreItems;
    private ViewGroup footerView;
    /**
     * Optional extra work run right after a pull-to-refresh starts a reload.
     */
    private Callable<Object> moreActionsOnRefresh;
    /**
     * Created with defaults by getListOptionsConfig when none was set.
     */
    private ListOptionsConfig listOptionsConfig;

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*****
     * sets custom background color for the listView
     * @param color
     */
    public void changeListViewBackGroundColor(int color) {
        try {
            baseListView.setBackgroundColor(ResourcesUtil.loadColorByResId(color));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>changeListViewBackGroundColor", ex);
        }
    }

    /**
     * Needs listable and the view fields set; a failure at any step is logged and the remaining
     * steps are skipped.
     */
    private void init() {
        try {
            emptyResultTextView.setText(listable.getNoResultText());
            emptyIconTextView.setText(listable.getNoResultIcon());
            listable.adjustListingConfig();
            initPullDownLayout();
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>init", ex);
        }
    }

    /**
     * Ignored when items are already present, so binding again after a load neither reloads nor
     * replaces the Listable.
     */
    public void bind(Listable listable) {
        try {
            if (listOfItems == null || listOfItems.isEmpty()) {
                this.listable = listable;
                this.init();
                loadListItems(false);
            }
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>init", ex);
        }
    }

    /**
     * Shows caller-supplied data without calling the service; nothing happens for a null Listable
     * or null or empty data. A non-empty list raises page by one, as a load does.
     */
    public void bind(Listable listable, List<T> data) {
        try {
            if (listable != null && data != null && !data.isEmpty()) {
                this.listable = listable;
                this.listOfItems = data;
                this.init();
                updateUIAfterLoading(false);
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>bind", e);
        }
    }

    /**
     * Pull-down is enabled only when the config allows it, and only then is this view registered
     * as the refresh listener.
     */
    private void initPullDownLayout() {
        try {
            swipeRefreshLayout.setEnabled(this.getListOptionsConfig().isPullDown());
            swipeRefreshLayout.setColorSchemeColors(ResourcesUtil.loadColorByResId(R.color.app_secondary_color));

            if (getListOptionsConfig().isPullDown())
                this.swipeRefreshLayout.setOnRefreshListener(this);
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>initPullDownLayout", e);
        }
    }

    /**
     * Resets paging before fetching so the fresh list replaces any appended batches and onScroll
     * can load more again.
     */
    public void loadListItems(boolean isRefresh) {
        try {
            executePreLoader(isRefresh);
            page = 1;
            moreItems = null;
            // Blocking call that returns the first page; BaseListView_ runs this method on a
            // background thread.
            this.listOfItems = listable.initListService();

            updateUIAfterLoading(isRefresh);

        } catch (Exception e) {
            // A failure shows as an empty result, as a null one from the service does:
            // updateUIAfterLoading dismisses the dialog, stops the refresh and lets paging start.
            Logger.error(this.getClass().getName() + "=>loadListItems", e);
            this.listOfItems = null;
            updateUIAfterLoading(isRefresh);
        }
    }

    /**
     * The progress dialog appears only for a normal load; during pull-to-refresh the swipe
     * indicator shows progress instead.
     */
    protected void executePreLoader(boolean isRefresh) {
        if (!isRefresh)
            MyProgressDialog.show(getContext(), true);
    }

    protected void updateUIAfterLoading(boolean isRefresh) {
        try {
            isLoadingMore = false;

            // Removes the loading footer that onScroll may have added.
            if (baseListView.getFooterViewsCount() > 0)
                baseListView.removeFooterView(getFooterView());
            if (getListOptionsConfig().isPullDown())
                this.swipeRefreshLayout.setRefreshing(false);

            // The empty state shows only when there are no items and the list has no header views;
            // with a header, page still advances even though the list is empty.
            if ((this.listOfItems == null || listOfItems.isEmpty()) && (getBaseListView().getHeaderViewsCount() < 1)) {
                emptyResultTextView.setVisibility(VISIBLE);
                emptyIconTextView.setVisibility(VISIBLE);
            } else  {
                page++;
                emptyResultTextView.setVisibility(GONE);
                emptyIconTextView.setVisibility(GONE);
            }
            // The adapter is rebound in both cases, so the rows shown always come from the latest
            // load.
            this.bindAdapter();
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>updateUIAfterLoading", e);
        } finally {
            // Dismissed in finally so a failure above still closes the dialog opened by
            // executePreLoader; a refresh never opened one.
            if(!isRefresh) MyProgressDialog.dismissDialog();
        }
    }

    /**
     * Hands the current list to the Listable's adapter, sets it on the ListView and registers this
     * view for scroll events, which is what lets onScroll start loadMore.
     */
    protected void bindAdapter() {
        try {
            if (baseListView != null) {
                listable.getAdapter().setListOfItems(listOfItems);
                baseListView.setAdapter(listable.getAdapter());
                baseListView.setOnScrollListener(this);
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>bindAdapter", e);
        }
    }

    /**
     * Blocking fetch of the next batch; isLoadingMore is set first so later onScroll calls do not
     * start another one.
     */
    public void loadMore() {
        try {
            this.isLoadingMore = true;
            // No page number is passed in; this class only exposes page through getPage.
            this.moreItems = this.listable.initListService();
            addMoreItemsToList();
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>loadMore", ex);
            // Handled as an empty page: the footer goes, and paging waits for the next full load.
            this.moreItems = null;
            addMoreItemsToList();
        }
    }

    /**
     * Runs on the UI thread in BaseListView_. A null or empty batch only removes the footer and
     * leaves isLoadingMore true, which keeps onScroll from loading again until a full load or
     * refresh clears it.
     */
    protected void addMoreItemsToList() {
        try {
            if (baseListView.getFooterViewsCount() > 0)
                baseListView.removeFooterView(getFooterView());
            if (moreItems != null && !moreItems.isEmpty()) {
                page = page + 1;
                // Taken before appending; e.g. if row 19 is the last one visible, the list is set
                // to row 18 after the new rows arrive, keeping the user near the same place.
                int selectionIndex = baseListView.getLastVisiblePosition() - 1;
                listOfItems.addAll(moreItems);//add the new list to the old List Items
                listable.getAdapter().notifyDataSetChanged();
                isLoadingMore = false;
                baseListView.setSelection(selectionIndex);//scroll up to keep the same item
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>addMoreItemsToList", e);
        }
    }

    public void addFooterViewToListView() {
        try {
            // Added as a non-selectable row with no data object.
            baseListView.addFooterView(getFooterView(), null, false);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>addFooterViewToListView", ex);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * True when the last row is visible and no batch is in flight; e.g. first visible 5 plus 6
     * visible rows equals 11 total rows, so the end is reached.
     */
    private boolean isListViewFooterReached(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        try {
            if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoadingMore)
                return true;
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>isListViewFooterReached", e);
        }
        return false;
    }

    /**
     * Returns null if inflation fails, for example when MyApplication has no current activity;
     * adding that null footer then fails and is logged by addFooterViewToListView.
     */
    public ViewGroup getFooterView() {

        try {
            // Inflated once and reused. The list view is used only for its layout params, which
            // a footer must carry; the footer is not attached there.
            if(footerView == null) {
                footerView = (ViewGroup) MyApplication.getActivity().getLayoutInflater().inflate(R.layout.footer_base_list, baseListView, false);
            }
            return footerView;
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>getFooterView", ex);
        }
        return null;
    }

    /**
     * Lets a caller supply its own footer instead of the inflated default.
     */
    public void setFooterView(ViewGroup footerView) {
        this.footerView = footerView;
    }

    /**
     * Loads more only when the config allows it, the first load filled a page of 10 or more, the
     * last batch was absent or full, and the end is visible. E.g. a first load of 10 followed by a
     * batch of 4 stops paging; a batch of 10 allows another.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        try {
            if (this.getListOptionsConfig().isLoadMore() &&
                    (listOfItems != null && listOfItems.size() >= LIMIT_SIZE) &&
                    (moreItems == null || moreItems.size() >= LIMIT_SIZE) &&
                    isListViewFooterReached(firstVisibleItem, visibleItemCount, totalItemCount)) {
                addFooterViewToListView();
                loadMore();
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + "=>onScroll", e);
        }
    }

    public List<T> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<T> listOfItems) {
        this.listOfItems = listOfItems;
    }

    /**
     * isLoadingMore is set so scrolling cannot start loadMore during the reload, and
     * updateUIAfterLoading clears it. moreActionsOnRefresh runs as soon as the reload is started,
     * not after it finishes, because BaseListView_ returns from loadListItems at once.
     */
    @Override
    public void onRefresh() {
        try {
            if (getListOptionsConfig().isPullDown()) {
                moreItems = null;
                isLoadingMore = true;
                loadListItems(true);

                if(moreActionsOnRefresh != null)
                    moreActionsOnRefresh.call();
            }
        } catch (Exception e) {
            Logger.error("BaseListActivity=>onRefresh", e);
        }
    }

    /**
     * Never returns null, since a default config is created on first use.
     */
    public ListOptionsConfig getListOptionsConfig() {

        if (listOptionsConfig == null)
            listOptionsConfig = new ListOptionsConfig();
        return listOptionsConfig;
    }

    public void setListOptionsConfig(ListOptionsConfig listOptionsConfig) {
        this.listOptionsConfig = listOptionsConfig;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ListView getBaseListView() {
        return baseListView;
    }

    public void setBaseListView(ListView baseListView) {
        this.baseListView = baseListView;
    }

    public TextView getEmptyResultTextView() {
        return emptyResultTextView;
    }

    public TextView getEmptyIconTextView() {
        return emptyIconTextView;
    }

    public void setMoreActionsOnRefresh(Callable<Object> moreActionsOnRefresh) {
        this.moreActionsOnRefresh = moreActionsOnRefresh;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
