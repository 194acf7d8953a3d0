/*
 * Robolectric tests drive the past-meetings list and details screens against a local server that
 * each test starts, and check the ids, rows, tabs, dialogs and intents those screens produce.
 * setUp resets the support state, starts the server, logs in and reroutes Glide. tearDown discards
 * the Glide instance and stops the server. Helpers reach each screen the way a user would: they
 * click through from home, list, row or search item, then follow the started activity. ids,
 * comments, tabTitles and texts copy the current screen state into plain lists, so waits and
 * assertions compare values. outsideImages is static and shared with the Glide loader, so
 * keepGlideOnThePortal clears it before every test.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.meetings.LatestMeetingDetailsActivity_;
import eg.org.aba.activities.meetings.LatestMeetingsListingActivity_;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.fragments.photos.PhotoListingFragment_;
import eg.org.aba.models.Comment;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices_;

import static eg.org.aba.AppTestSupport.pickDate;
import static eg.org.aba.AppTestSupport.text;
import static eg.org.aba.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LatestMeetingsTest {

    /** Images Glide was asked to load from a host other than the portal server; none is fetched. */
    private static final List<String> outsideImages = new CopyOnWriteArrayList<>();
    /** The video key portal-data.json gives meeting 12, the newest past meeting. */
    private static final String VIDEO = "Xk3vQ9pL2aE";
    /**
     * Both the list row and the details screen ask Glide for this address. It is not on the portal
     * server, so the loader records it in outsideImages, and that is how the play-control test
     * detects the load.
     */
    private static final String THUMBNAIL = "http://img.youtube.com/vi/" + VIDEO + "/hqdefault.jpg";

    @Before
    public void setUp() {
        // Support state is cleared first, so the server and the login below start each test from
        // the same state.
        AppTestSupport.reset();
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        // The loader is replaced before any screen opens, so no image request in these tests goes
        // through Glide's stock HTTP loader.
        keepGlideOnThePortal();
    }

    @After
    public void tearDown() {
        // Glide.tearDown drops the Glide singleton, so the next test's Glide.get builds a new
        // registry for keepGlideOnThePortal to change.
        Glide.tearDown();
        AppTestSupport.stopServer();
    }

    @Test
    public void choosingACommitteeListsOnlyItsPastMeetings() {
        LatestMeetingsListingActivity_ list = openList();
        MaterialSpinner spinner = list.findViewById(R.id.spinnerFilterFBL);
        // The spinner gets its items only after the committees arrive from the server; reading
        // them earlier would find null.
        waitUntil(() -> spinner.getItems() != null);
        // The first entry is the local "all" label and the rest are the committees served, in
        // server order.
        assertEquals(Arrays.asList(list.getString(R.string.spinner_first_item_types), "لجنة الاستثمار والتمويل",
                "لجنة التجارة الخارجية", "لجنة الشباب ورواد الأعمال"), texts(spinner.getItems()));
        spinner.expand();
        // The drop-down leaves out the chosen entry ("all"), so its second line is the second committee.
        spinner.getListView().performItemClick(null, 1, 1);
        // For the second committee the filtered list holds meetings 11, 8, 5 and 2, newest first.
        waitUntil(() -> ids(list).equals(Arrays.asList(11, 8, 5, 2)));
        // The outer getBaseListView returns the list wrapper; the inner one returns its ListView.
        ListView rows = list.getBaseListView().getBaseListView();
        // The item list can change before the rows are laid out again, so the test waits for the
        // first row's text rather than just the ids.
        waitUntil(() -> rows.getChildCount() > 0 && "Logistics and the Suez Canal Economic Zone".equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.meetingNameTextViewIVML)).getText().toString()));
        assertEquals("لجنة التجارة الخارجية", ((TextView) rows.getChildAt(0).findViewById(R.id.meetingTypeTextViewIVML)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownStartsOver() {
        LatestMeetingsListingActivity_ list = openList();
        // Selecting position 9 scrolls to the last row of the 10-row first page, which fetches the
        // next page. That page adds 2 meetings, giving 12 ids from 12 down to 1.
        list.getBaseListView().getBaseListView().setSelection(9);
        waitUntil(() -> ids(list).equals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1)));
        assertTrue(list.getBaseListView().getSwipeRefreshLayout().isEnabled());
        // A refresh reloads from the first page instead of appending, so the list drops back to
        // the 10 newest ids, 12 to 3.
        list.getBaseListView().onRefresh();
        waitUntil(() -> ids(list).equals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3)));
    }

    @Test
    public void searchingByKeywordAndDatesListsTheMatchingMeetings() {
        LatestMeetingsListingActivity_ list = openList();
        Dialog search = openSearch(list);
        ((EditText) search.findViewById(R.id.searchKeyWordEditTextCVSD)).setText("في");
        // From the day of meeting 2 (4 Mar 2025), which the search includes.
        pickDate(search.getWindow().getDecorView(), R.id.fromEditTextCVSD, 2025, 2, 4);
        // Judging by the comment above, months count from zero, so 11 is December and the range
        // ends on 31 Dec 2025.
        pickDate(search.getWindow().getDecorView(), R.id.toEditTextCVSD, 2025, 11, 31);
        search.findViewById(R.id.searchBtnCVSD).performClick();
        // Only meetings 6 and 2 match both the keyword and the date range, newest first.
        waitUntil(() -> ids(list).equals(Arrays.asList(6, 2)));
        // Tapping search also dismisses the dialog.
        assertFalse(search.isShowing());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyStateAndClearingTheFiltersListsAllAgain() {
        LatestMeetingsListingActivity_ list = openList();
        Dialog search = openSearch(list);
        ((EditText) search.findViewById(R.id.searchKeyWordEditTextCVSD)).setText("zzz");
        search.findViewById(R.id.searchBtnCVSD).performClick();
        TextView empty = list.getBaseListView().getEmptyResultTextView();
        // The empty-state view only becomes visible after the search response arrives, so its
        // visibility is polled.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.events_text_no_result_to_show_label), empty.getText().toString());
        Dialog again = openSearch(list);
        // Reopening search shows the keyword typed last time, so the dialog keeps its filters
        // between openings.
        assertEquals("zzz", text(again.getWindow().getDecorView(), R.id.searchKeyWordEditTextCVSD));
        // Clear empties the keyword field. Searching with no filters then brings back the first
        // page of 10 and hides the empty state.
        again.findViewById(R.id.clearFilterCVSD).performClick();
        assertEquals("", text(again.getWindow().getDecorView(), R.id.searchKeyWordEditTextCVSD));
        again.findViewById(R.id.searchBtnCVSD).performClick();
        waitUntil(() -> ids(list).size() == 10);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aRowOpensTheMeetingWithItsBriefPhotosAndCommentsTabs() {
        // Row 0 is the newest meeting, id 12.
        LatestMeetingDetailsActivity_ details = openRow(openList(), 0);
        assertEquals("حوار مع رواد الأعمال الشباب", text(details, R.id.meetingNameTextViewALMS));
        assertEquals("لجنة الشباب ورواد الأعمال", text(details, R.id.meetingTypeTextViewALMS));
        // 24 Nov 2026, 5 PM UTC, as the device's zone and language write it.
        assertEquals(new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(1795539600000L)),
                text(details, R.id.dateTextView));
        // Meeting 12 has photos, so it gets three tabs: brief, photos and comments.
        assertEquals(Arrays.asList(details.getString(R.string.meeting_tab_brief), details.getString(R.string.meeting_tab_photos),
                details.getString(R.string.meeting_tab_comments)), tabTitles(details));
        // The description is filled in after the screen opens, so the test waits for its text
        // instead of asserting at once.
        waitUntil(() -> text(details, R.id.meetingDescriptionTextViewFMBD).startsWith("يسر الجمعية دعوتكم إلى حوار مع رواد الأعمال الشباب"));
    }

    @Test
    public void aMeetingOpenedByIdIsLoadedAndWithoutPhotosHasNoPhotosTab() {
        Activity home = openHome();
        // As a tapped notification of a past meeting does.
        NavigationUtils.navigateToLatestMeetingDetailsActivity(home, 9);
        // follow returns the activity that home started, here the details screen for id 9.
        LatestMeetingDetailsActivity_ details = (LatestMeetingDetailsActivity_) AppTestSupport.follow(home);
        waitUntil(() -> "ريادة الأعمال في قطاع التكنولوجيا المالية".equals(text(details, R.id.meetingNameTextViewALMS)));
        // Meeting 9 has no photos, so only brief and comments remain and comments moves to tab
        // index 1.
        assertEquals(Arrays.asList(details.getString(R.string.meeting_tab_brief), details.getString(R.string.meeting_tab_comments)),
                tabTitles(details));
        // The write-comment box is hidden on the brief tab and appears once the comments tab is
        // selected.
        assertEquals(View.GONE, details.findViewById(R.id.writeCommentContainer).getVisibility());
        details.getBaseTabView().getTabAt(1).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.writeCommentContainer).getVisibility());
    }

    @Test
    public void aMeetingThatCannotBeLoadedShowsTheErrorToast() {
        Activity home = openHome();
        // The server has no meeting 999, so loading it fails and the generic error text is shown
        // as a toast.
        NavigationUtils.navigateToLatestMeetingDetailsActivity(home, 999);
        AppTestSupport.follow(home);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.error_alert_title_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMeetingWithoutCommitteeInfoStillShowsItsDetailsAndComments() {
        Activity home = openHome();
        Gson gson = new Gson();
        // Meeting 12 is fetched through the service directly and turned into a JSON tree.
        // committee_info is removed and a Meeting is rebuilt from what remains. That object, not
        // an id, is handed to the screen.
        JsonObject json = gson.toJsonTree(MeetingsServices_.getInstance_(home).loadMeetingDetails(12)).getAsJsonObject();
        json.remove("committee_info");
        NavigationUtils.navigateToLatestMeetingDetailsActivity(home, gson.fromJson(json, Meeting.class));
        LatestMeetingDetailsActivity_ details = (LatestMeetingDetailsActivity_) AppTestSupport.follow(home);
        ListView comments = details.findViewById(R.id.commentsListViewFCL);
        // Comments still load (2 of them), the content container stays visible and the committee
        // name field is empty.
        waitUntil(() -> comments(comments).size() == 2);
        assertEquals(View.VISIBLE, details.findViewById(R.id.containerViewALMS).getVisibility());
        assertEquals("", text(details, R.id.meetingTypeTextViewALMS));
    }

    @Test
    public void aPhotoSliderOpenWhenTheScreenIsRecreatedClosesInsteadOfShowingEmpty() {
        // An ActivityController is used so the same details activity, opened by id 12, can be
        // recreated later.
        ActivityController<LatestMeetingDetailsActivity_> controller = Robolectric.buildActivity(LatestMeetingDetailsActivity_.class,
                LatestMeetingDetailsActivity_.intent(openHome()).latestMeetingId(12).get()).setup();
        GridView grid = controller.get().findViewById(R.id.photoGridViewAPL);
        // More than two children means the third cell exists and can be clicked.
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 2);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitForDialogWith(R.id.viewPagerAPS);
        // Recreating rebuilds the activity while the slider is open. The wait passes only once the
        // new activity's fragment manager holds no fragment tagged with the PhotoListingFragment_
        // class name.
        controller.recreate();
        waitUntil(() -> controller.get().getFragmentManager().findFragmentByTag(PhotoListingFragment_.class.getName()) == null);
    }

    @Test
    public void aPhotoOpensTheSliderAtItAndTheCloseIconClosesIt() {
        LatestMeetingDetailsActivity_ details = openRow(openList(), 0);
        details.getBaseTabView().getTabAt(1).performClick();
        GridView grid = details.findViewById(R.id.photoGridViewAPL);
        // Meeting 12 has 4 photos; the child count check makes sure the third cell has a view to
        // click.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4 && grid.getChildCount() > 2);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Dialog slider = waitForDialogWith(R.id.viewPagerAPS);
        ViewPager pager = slider.findViewById(R.id.viewPagerAPS);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens at the clicked position, 2.
        assertEquals(2, pager.getCurrentItem());
        // Pages are looked up by a tag equal to their position.
        View page = pager.findViewWithTag(2);
        // The transition name is the shared-element prefix string followed by the photo URL.
        // Position 2 is the third photo, so its file name ends in photo-3.
        assertEquals(details.getString(R.string.latest_meeting_photo_shared_element) + "http://127.0.0.1:8089/images/meeting-12-photo-3.png",
                page.findViewById(R.id.photoImageViewIVPS).getTransitionName());
        // The close icon dismisses the slider dialog.
        slider.findViewById(R.id.dismissIconCVPS).performClick();
        waitUntil(() -> !slider.isShowing());
    }

    @Test
    public void thePlayControlOpensTheMeetingsVideoAndItsThumbnailShows() {
        LatestMeetingsListingActivity_ list = openList();
        // The row shows the same thumbnail; the load asked for after this one is the screen's.
        waitUntil(() -> outsideImages.contains(THUMBNAIL));
        // After clearing, a later match for THUMBNAIL can only come from a load requested once the
        // details screen opens.
        outsideImages.clear();
        LatestMeetingDetailsActivity_ details = openRow(list, 0);
        waitUntil(() -> outsideImages.contains(THUMBNAIL));
        assertEquals(View.VISIBLE, details.findViewById(R.id.youtubeVideoContainerALMD).getVisibility());
        details.findViewById(R.id.speechVideoPlayTextViewALMS).performClick();
        // getNextStartedActivity returns the intent that the play click started. It must carry the
        // watch URL as data and the key as the video_id extra.
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=" + VIDEO), player.getData());
        assertEquals(VIDEO, player.getStringExtra("video_id"));
    }

    @Test
    public void theCommentsTabListsTheMeetingsCommentsAndAnAddedOneJoinsThem() {
        LatestMeetingDetailsActivity_ details = openRow(openList(), 0);
        ListView comments = details.findViewById(R.id.commentsListViewFCL);
        // Meeting 12's two comments come back in server order.
        waitUntil(() -> comments(comments).equals(Arrays.asList("لقاء مثمر جداً، شكراً للجنة على التنظيم.", "Looking forward to the next session.")));
        details.getBaseTabView().getTabAt(2).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.writeCommentContainer).getVisibility());
        ((EditText) details.findViewById(R.id.writeCommentTextView)).setText("A useful session.");
        // After sending, the new comment is first (index 0), the list grows to 3 and the input
        // field is emptied.
        details.findViewById(R.id.addCommentBtn).performClick();
        waitUntil(() -> comments(comments).size() == 3);
        assertEquals("A useful session.", comments(comments).get(0));
        assertEquals("", text(details, R.id.writeCommentTextView));
    }

    @Test
    public void anEmptyCommentGreysTheButtonAndIsNotSent() {
        LatestMeetingDetailsActivity_ details = openRow(openList(), 0);
        ListView comments = details.findViewById(R.id.commentsListViewFCL);
        waitUntil(() -> comments(comments).size() == 2);
        details.getBaseTabView().getTabAt(2).performClick();
        EditText field = details.findViewById(R.id.writeCommentTextView);
        TextView button = details.findViewById(R.id.addCommentBtn);
        field.setText("x");
        // The button colour follows the field: any text gives the comment colour, and an empty
        // field turns it grey.
        assertEquals(details.getColor(R.color.comment_section_color), button.getCurrentTextColor());
        field.setText("");
        assertEquals(details.getColor(R.color.gray_text_color), button.getCurrentTextColor());
        // Tapping with an empty field shows no progress dialog, and the server still holds 2
        // comments for meeting 12, so nothing was sent.
        button.performClick();
        assertFalse(MyProgressDialog.progressDialog.isShowing());
        assertEquals(2, MeetingsServices_.getInstance_(details).loadEventComments(12).size());
    }

    private static Activity openHome() {
        // Every helper below starts from a fresh home screen built with the application context.
        return AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    private static LatestMeetingsListingActivity_ openList() {
        Activity home = openHome();
        // Tapping the home screen's latest-meetings section starts the listing, which follow then
        // returns.
        home.findViewById(R.id.latestMeetingsSectionContainerAH).performClick();
        LatestMeetingsListingActivity_ list = (LatestMeetingsListingActivity_) AppTestSupport.follow(home);
        // The list counts as open only once the first page of 10 meetings has arrived.
        waitUntil(() -> ids(list).size() == 10);
        return list;
    }

    /** Taps the row's card, as a person does, and waits for the details screen to show the meeting. */
    private static LatestMeetingDetailsActivity_ openRow(LatestMeetingsListingActivity_ list, int position) {
        ListView rows = list.getBaseListView().getBaseListView();
        // Waits until a row view exists at that position before clicking its card.
        waitUntil(() -> rows.getChildCount() > position);
        rows.getChildAt(position).findViewById(R.id.containerCardViewIVLEL).performClick();
        LatestMeetingDetailsActivity_ details = (LatestMeetingDetailsActivity_) AppTestSupport.follow(list);
        // A non-empty meeting name means the details screen has been bound to the meeting.
        waitUntil(() -> !text(details, R.id.meetingNameTextViewALMS).isEmpty());
        return details;
    }

    private static Dialog openSearch(Activity list) {
        // A RoboMenuItem with the search item's id stands for a tap on the toolbar search action.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.searchItemMBA));
        return waitForDialogWith(R.id.searchBtnCVSD);
    }

    /**
     * The latest dialog must be showing and contain the given view. That separates the wanted
     * dialog from any other dialog shown last, such as a progress dialog.
     */
    private static Dialog waitForDialogWith(int viewId) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> tabTitles(LatestMeetingDetailsActivity_ details) {
        List<String> titles = new ArrayList<>();
        // The count comes from the pager's adapter, and each tab's label is read from its own text
        // view.
        for (int i = 0; i < details.getBaseViewPagerTab().getAdapter().getCount(); i++) {
            titles.add(((TextView) details.getBaseTabView().getTabAt(i).findViewById(R.id.tabTextCTIAT)).getText().toString());
        }
        return titles;
    }

    private static List<String> comments(ListView list) {
        List<String> texts = new ArrayList<>();
        // While the adapter is null or the list is hidden this returns an empty list, so size
        // checks in waits read 0 instead of failing.
        for (int i = 0; list.getAdapter() != null && list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            texts.add(((Comment) list.getAdapter().getItem(i)).getComment());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(LatestMeetingsListingActivity_ list) {
        List<Integer> ids = new ArrayList<>();
        List<Meeting> meetings = list.getBaseListView().getListOfItems();
        // getListOfItems is null until the first page arrives; an empty id list is returned then.
        if (meetings != null) {
            for (Meeting meeting : meetings) {
                ids.add(meeting.getId());
            }
        }
        return ids;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            // Spinner items are compared by their toString text.
            texts.add(item.toString());
        }
        return texts;
    }

    /**
     * Glide under Robolectric fetches for real: a load from any host but the portal server is
     * recorded and answered with no data, so no test reaches an outside host.
     */
    private static void keepGlideOnThePortal() {
        // The static list is cleared here because it outlives each test.
        outsideImages.clear();
        // The stock HTTP loader factory, kept to serve portal-server URLs.
        ModelLoaderFactory<GlideUrl, InputStream> http = new HttpGlideUrlLoader.Factory();
        // replace drops every loader registered for GlideUrl to InputStream and installs only the
        // factory below.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        // A portal loader is built from the same MultiModelLoaderFactory each time
                        // Glide builds this loader.
                        ModelLoader<GlideUrl, InputStream> portal = http.build(factory);
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                // URLs that start with the local server's address go to the stock
                                // loader. THUMBNAIL, for example, starts with the img.youtube.com
                                // host, so it falls through and is recorded.
                                if (url.toStringUrl().startsWith("http://127.0.0.1:8089/")) {
                                    return portal.buildLoadData(url, width, height, options);
                                }
                                outsideImages.add(url.toStringUrl());
                                // A null LoadData tells Glide this loader has no data for the URL,
                                // so no network request is made.
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Claiming every GlideUrl makes each request reach buildLoadData,
                                // where it is filtered.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
