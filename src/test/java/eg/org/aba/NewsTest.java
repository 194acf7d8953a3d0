/*
 * Robolectric tests drive the members' news listing, search, details and comments screens against
 * the server that AppTestSupport starts before each test and stops after it. Most tests enter the
 * listing from the home screen through openNews, then read rows by building views through the
 * adapter with rows and title. The details tests take the header that header returns, because it
 * is the first row of the details list. Loads finish asynchronously, so every check on counts or
 * text follows an AppTestSupport.waitUntil on the state it reads. Dialogs are found by comparing
 * ShadowDialog.getLatestDialog before and after a click.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.members.news.MembersNewsListingActivity_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.utils.NavigationUtils;

import static eg.org.aba.AppTestSupport.pick;
import static eg.org.aba.AppTestSupport.pickDate;
import static eg.org.aba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Expected title of the newest item. It is also the text the first row's description starts
     * with and the text the details web view must contain.
     */
    private static final String FIRST = "توقيع بروتوكول تعاون مع غرفة التجارة الأمريكية";

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
        AppTestSupport.logIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void newsAreListedNewestFirstAndFilteredBySector() {
        MembersNewsListingActivity_ news = openNews();
        ListView rows = rows(news);
        // The unfiltered listing holds seven items; the clear-filter search test expects this same
        // count to come back.
        assertEquals(7, rows.getCount());
        // getCount reads the adapter, but child views exist only after layout, so getChildAt(0)
        // needs this wait.
        AppTestSupport.waitUntil(() -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertLoaded(first.findViewById(R.id.newsImageViewIVMN));
        assertEquals(FIRST, text(first, R.id.newsTitleTextViewIVMN));
        assertEquals("10 Dec 2026", text(first, R.id.dateTextView));
        // Only the first line of the description is compared: the title followed by a full stop.
        assertEquals(FIRST + ".", text(first, R.id.newsDescriptionTextViewIVMN).split("\n")[0]);

        MaterialSpinner sectors = news.findViewById(R.id.spinnerFilterFBL);
        // The spinner's sector items arrive asynchronously, so pick is called only after all five
        // are present.
        AppTestSupport.waitUntil(() -> sectors.getItems() != null && sectors.getItems().size() == 5);
        pick(sectors, "تكنولوجيا المعلومات والاتصالات");
        // Picking a sector reloads the list. Two items remain, and they are asserted in
        // newest-first order.
        AppTestSupport.waitUntil(() -> rows.getCount() == 2);
        assertEquals("Delta Soft opens a new office in Riyadh", title(rows, 0));
        assertEquals("Smart villages: a new wave of tech parks", title(rows, 1));

        BaseListView list = news.findViewById(R.id.baseListViewFBL);
        // The old list reference is kept so the wait can tell a new result by identity, since the
        // refresh returns the same two items.
        List<?> before = list.getListOfItems();
        assertTrue(list.getSwipeRefreshLayout().isEnabled());
        list.onRefresh();
        // The refresh is finished once a new list object is installed and the spinner has stopped.
        // The count stays at two, so the sector filter survives pull-to-refresh.
        AppTestSupport.waitUntil(() -> list.getListOfItems() != before && !list.getSwipeRefreshLayout().isRefreshing());
        assertEquals(2, rows.getCount());
    }

    @Test
    public void searchByKeywordAndDatesReloadsAndClearEmptiesTheFilters() {
        MembersNewsListingActivity_ news = openNews();
        View search = openSearch(news);
        ((EditText) search.findViewById(R.id.searchKeyWordEditTextCVSD)).setText("new");
        // The month argument is zero-based. The text asserted next is day/month/year, with the
        // month one higher than the argument passed.
        pickDate(search, R.id.fromEditTextCVSD, 2026, 10, 1);
        pickDate(search, R.id.toEditTextCVSD, 2026, 10, 30);
        assertEquals("1/11/2026", text(search, R.id.fromEditTextCVSD));
        search.findViewById(R.id.searchBtnCVSD).performClick();
        ListView rows = rows(news);
        // Keyword and date range together leave a single item.
        AppTestSupport.waitUntil(() -> rows.getCount() == 1);
        assertEquals("ABA welcomes 25 new members", title(rows, 0));

        // Reopening the dialog still shows the previous keyword, so the criteria persist between
        // openings until cleared.
        search = openSearch(news);
        assertEquals("new", text(search, R.id.searchKeyWordEditTextCVSD));
        search.findViewById(R.id.clearFilterCVSD).performClick();
        assertEquals("", text(search, R.id.searchKeyWordEditTextCVSD));
        assertEquals("", text(search, R.id.fromEditTextCVSD));
        // Searching with cleared fields brings back the full seven-item listing.
        search.findViewById(R.id.searchBtnCVSD).performClick();
        AppTestSupport.waitUntil(() -> rows.getCount() == 7);
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() {
        MembersNewsListingActivity_ news = openNews();
        View search = openSearch(news);
        ((EditText) search.findViewById(R.id.searchKeyWordEditTextCVSD)).setText("no such news");
        search.findViewById(R.id.searchBtnCVSD).performClick();
        ListView rows = rows(news);
        AppTestSupport.waitUntil(() -> rows.getCount() == 0);
        // With no rows, the listing shows its empty-result label, and the label carries the
        // news-specific message rather than a generic one.
        TextView empty = news.findViewById(R.id.emptyResultTextViewCLV);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(news.getString(R.string.news_text_no_result_to_show_label), empty.getText().toString());
    }

    @Test
    public void aNewsItemOpensFromItsRowWithBannerImagesAndFullScreenBanner() {
        MembersNewsListingActivity_ news = openNews();
        ListView list = rows(news);
        // The row view is built through the adapter rather than taken from laid-out children, so
        // the click needs no wait for layout.
        list.getAdapter().getView(0, null, list).findViewById(R.id.membersNewsContainerIVMN).performClick();
        Activity details = AppTestSupport.follow(news);
        View header = header(details);
        assertLoaded(header.findViewById(R.id.contentImageViewAMND));
        assertEquals(FIRST, text(header, R.id.newsContentTitleTextViewAMND));
        assertEquals("10 Dec 2026", text(header, R.id.dateTextView));
        // The description is rendered as HTML in a WebView. The shadow records the last
        // loadDataWithBaseURL call, and its data must contain the title.
        assertTrue(shadowOf((WebView) header.findViewById(R.id.contentDescriptionWebViewAMND)).getLastLoadDataWithBaseURL().data.contains(FIRST));
        RecyclerView images = header.findViewById(R.id.recyclerView);
        assertEquals(1, images.getAdapter().getItemCount());

        // This dialog is captured before the click so the wait can spot the banner dialog by
        // identity.
        Dialog before = ShadowDialog.getLatestDialog();
        header.findViewById(R.id.contentImageViewAMND).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog banner = ShadowDialog.getLatestDialog();
        View progress = banner.findViewById(R.id.progressBarIVPS);
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
        // This is the same loaded-picture check as assertLoaded, applied to the banner's
        // full-screen image view.
        assertEquals(-1, shadowOf(((ImageView) banner.findViewById(R.id.photoImageViewIVPS)).getDrawable()).getCreatedFromResId());
        banner.findViewById(R.id.dismissIconIVPS).performClick();
        AppTestSupport.waitUntil(() -> !banner.isShowing());
    }

    @Test
    public void aNewsItemOpensByIdAsAPushDoes() {
        Activity home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        // Opens the details screen by news id alone, without passing through the listing.
        NavigationUtils.navigateToNewsDetailsActivity(home, 3);
        View header = header(AppTestSupport.follow(home));
        assertEquals("ارتفاع الصادرات العقارية بنسبة ١٢٪", text(header, R.id.newsContentTitleTextViewAMND));
        assertEquals(View.GONE, header.findViewById(R.id.customImageListViewMNDH).getVisibility());
    }

    @Test
    public void commentsAreReadAndAddedButAnEmptyOneIsIgnored() {
        Activity home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        NavigationUtils.navigateToNewsDetailsActivity(home, 1);
        Activity details = AppTestSupport.follow(home);
        // header is called only for its wait. Comments are rows after the header, so the header
        // must be in place before the comments are counted.
        header(details);
        ListView list = ((BaseListView) details.findViewById(R.id.baseListViewFBL)).getBaseListView();
        // ListView.getCount includes the header, so a count of two means one comment, at position
        // 1.
        AppTestSupport.waitUntil(() -> list.getCount() == 2);
        assertEquals("خطوة مهمة لتعزيز التعاون.", text(list.getAdapter().getView(1, null, list), R.id.commentTextIVC));

        EditText field = details.findViewById(R.id.writeCommentTextView);
        Dialog before = ShadowDialog.getLatestDialog();
        // With the field empty the click does nothing, which assertSame proves by showing that no
        // new dialog appeared.
        details.findViewById(R.id.addCommentBtn).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        field.setText("Great news for members");
        details.findViewById(R.id.addCommentBtn).performClick();
        // The count rises to three, and the new comment sits at position 1, directly under the
        // header and ahead of the existing one.
        AppTestSupport.waitUntil(() -> list.getCount() == 3);
        View added = list.getAdapter().getView(1, null, list);
        assertEquals("Great news for members", text(added, R.id.commentTextIVC));
        assertEquals("أحمد حسن", text(added, R.id.userNameTextViewIVC));
        // The input field is cleared after a successful post.
        assertEquals("", field.getText().toString());
    }

    /** Waits for the CustomImageView's load to end and checks it shows a loaded picture, not the placeholder. */
    private static void assertLoaded(View image) {
        View progress = image.findViewById(R.id.progressCIV);
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
        // getCreatedFromResId returns -1 for a drawable that was not inflated from a resource, so
        // the placeholder has been replaced.
        assertEquals(-1, shadowOf(((ImageView) image.findViewById(R.id.imageViewCIV)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Starts the home screen, taps its news section, and waits until the listing has both an item
     * list and an adapter. Callers can then read counts without waiting for the first load.
     */
    private static MembersNewsListingActivity_ openNews() {
        Activity home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.newsSectionContainerAH).performClick();
        MembersNewsListingActivity_ news = (MembersNewsListingActivity_) AppTestSupport.follow(home);
        BaseListView list = news.findViewById(R.id.baseListViewFBL);
        AppTestSupport.waitUntil(() -> list.getListOfItems() != null && list.getBaseListView().getAdapter() != null);
        return news;
    }

    /**
     * BaseListView wraps the ListView. The same id serves the listing and the details screen,
     * where the list holds the header and the comments.
     */
    private static ListView rows(Activity activity) {
        return ((BaseListView) activity.findViewById(R.id.baseListViewFBL)).getBaseListView();
    }

    /** Waits for the details screen to add its header and returns it. */
    private static View header(Activity details) {
        ListView list = rows(details);
        AppTestSupport.waitUntil(() -> list.getHeaderViewsCount() == 1 && list.getAdapter() != null);
        // The adapter wraps the header, so position 0 returns the header view rather than a data
        // row.
        return list.getAdapter().getView(0, null, list);
    }

    private static String title(ListView rows, int position) {
        // Builds a fresh view for the position, so rows that are not yet laid out can still be
        // read.
        return text(rows.getAdapter().getView(position, null, rows), R.id.newsTitleTextViewIVMN);
    }

    private static View openSearch(MembersNewsListingActivity_ news) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Calls the menu handler directly with a fake menu item instead of tapping the toolbar.
        news.onOptionsItemSelected(new RoboMenuItem(R.id.searchItemMBA));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // A Dialog is not a View, so the root view is reached through the search button. Callers
        // then look up the dialog's fields by id from that root.
        return ShadowDialog.getLatestDialog().findViewById(R.id.searchBtnCVSD).getRootView();
    }
}
