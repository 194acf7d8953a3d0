/*
 * Robolectric tests for the members' offers screens, run against the local server that setUp
 * starts and tearDown stops. Each test reaches the listing by a tap on the home screen, or reaches
 * the details screen by offer id through NavigationUtils. It then polls with waitUntil until the
 * adapter shows the expected rows, so no assertion reads a list before its data has arrived. Row
 * and header fields are read with the shared row and text helpers. Dial actions are checked from
 * the intents recorded on the activity's shadow.
 */
package eg.org.aba;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_;
import eg.org.aba.activities.members.offers.MembersOffersListingActivity_;
import eg.org.aba.commons.utils.NavigationUtils;

import java.time.Instant;

import static eg.org.aba.AppTestSupport.pick;
import static eg.org.aba.AppTestSupport.row;
import static eg.org.aba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * Home screen started fresh for every test; all navigation in this class begins from it.
     */
    private Activity home;

    @Before
    public void setUp() {
        // Order matters: reset, then the server, then logIn, and only then the home activity,
        // which therefore opens with a logged-in account already in place.
        AppTestSupport.reset();
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next setUp can start it again.
        AppTestSupport.stopServer();
    }

    @Test
    public void browseOffersBySectorWithRefresh() {
        MembersOffersListingActivity_ offers = openOffers();
        ListView list = offers.getBaseListView().getBaseListView();
        // Waits for the unfiltered result of six rows whose first subject matches, so row 0 is
        // known to be loaded before its fields are read.
        waitForRows(list, 6, "خصم ٢٠٪ على خدمات الاستشارات المالية");
        View first = row(list, 0);
        assertEquals("Nile Capital Partners", text(first, R.id.companyName));
        assertEquals("البنوك والخدمات المالية", text(first, R.id.offerType));
        assertEquals("31 Mar 2037", text(first, R.id.dateTextView));
        // The expected count is computed from the same expiry instant the row shows, so it stays
        // correct as the clock moves on.
        assertEquals(String.valueOf(daysLeft("2037-03-31T21:00:00Z")), text(first, R.id.dayLeftNumber));

        MaterialSpinner sectors = offers.findViewById(R.id.spinnerFilterFBL);
        // The sector items arrive after the screen opens, so picking a sector before all five
        // exist would find nothing to pick.
        AppTestSupport.waitUntil(() -> sectors.getItems() != null && sectors.getItems().size() == 5);
        pick(sectors, "تكنولوجيا المعلومات والاتصالات");
        // Waiting on both the count and the first subject separates the filtered two-row result
        // from the earlier six-row one.
        waitForRows(list, 2, "Free cloud migration assessment");
        // The second offer in this sector has its remaining-days block hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.remainingDaysLayout).getVisibility());

        assertTrue(offers.getBaseListView().getSwipeRefreshLayout().isEnabled());
        // After the refresh the sector filter still applies, so the same two rows must come back
        // rather than the full six.
        offers.getBaseListView().onRefresh();
        waitForRows(list, 2, "Free cloud migration assessment");
    }

    @Test
    public void offerDetailsFromARowDialThePhoneAndSupportNumber() {
        MembersOffersListingActivity_ offers = openOffers();
        ListView list = offers.getBaseListView().getBaseListView();
        waitForRows(list, 6, "خصم ٢٠٪ على خدمات الاستشارات المالية");
        // The click goes to the card container inside the row, which is the view that opens the
        // details.
        row(list, 0).findViewById(R.id.containerCardViewIVMO).performClick();
        MembersOffersDetailsActivity_ details = (MembersOffersDetailsActivity_) AppTestSupport.follow(offers);
        ListView comments = details.getBaseListView().getBaseListView();
        // The offer itself is the single header of the comments list, so index 0 is that header
        // and comments start at index 1.
        AppTestSupport.waitUntil(() -> comments.getHeaderViewsCount() == 1);
        View header = row(comments, 0);
        assertEquals("خصم ٢٠٪ على خدمات الاستشارات المالية", text(header, R.id.offerContentTitleTextViewMODH));
        assertEquals("Nile Capital Partners", text(header, R.id.companyName));
        assertEquals("رقم الدعم: +2019001", text(header, R.id.offerSupportNumberTextViewMODH));
        assertEquals("31 Mar 2037", text(header, R.id.dateTextView));
        assertEquals(String.valueOf(daysLeft("2037-03-31T21:00:00Z")), text(header, R.id.dayLeftNumber));
        assertEquals("البنوك والخدمات المالية", text(header, R.id.offerType));
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.customImageListViewMNDH).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The description is HTML shown in a WebView; the shadow records the data last passed to
        // loadDataWithBaseURL, which is compared as given.
        assertEquals("<p>خصم ٢٠٪ على خدمات الاستشارات المالية لأعضاء الجمعية فقط.</p><p>Show your membership card to benefit from this offer.</p>",
                shadowOf((WebView) header.findViewById(R.id.contentDescriptionTextViewMODH)).getLastLoadDataWithBaseURL().data);

        header.findViewById(R.id.phoneNumberContainerLES).performClick();
        // getNextStartedActivity consumes each recorded intent, so the two checks see the two
        // clicks in the order they happened.
        assertStarted(details, "tel:+20233361234");
        header.findViewById(R.id.offerSupportNumberTextViewMODH).performClick();
        assertStarted(details, "tel:+2019001");
    }

    @Test
    public void offerDetailsByIdWithNoCommentsShowsNoEmptyState() {
        // Opens offer 2 directly by id, without going through the listing.
        NavigationUtils.navigateToOfferDetailsActivity(home, 2);
        MembersOffersDetailsActivity_ details = (MembersOffersDetailsActivity_) AppTestSupport.follow(home);
        ListView comments = details.getBaseListView().getBaseListView();
        // Requiring the adapter as well as the header means the comments result has been applied,
        // so the zero count below is a real empty result and not a load still pending.
        AppTestSupport.waitUntil(() -> comments.getAdapter() != null && comments.getHeaderViewsCount() == 1);
        assertEquals("Free cloud migration assessment", text(row(comments, 0), R.id.offerContentTitleTextViewMODH));
        assertEquals(0, details.getAdapter().getCount());
        // With no comments, the empty-result text stays GONE on this screen.
        assertEquals(View.GONE, details.getBaseListView().getEmptyResultTextView().getVisibility());
    }

    @Test
    public void readAndAddOfferComments() {
        NavigationUtils.navigateToOfferDetailsActivity(home, 1);
        MembersOffersDetailsActivity_ details = (MembersOffersDetailsActivity_) AppTestSupport.follow(home);
        // Offer 1 starts with one comment, which sits at list index 1 behind the header.
        AppTestSupport.waitUntil(() -> details.getAdapter().getCount() == 1);
        ListView comments = details.getBaseListView().getBaseListView();
        assertEquals("Is the discount valid for branches outside Cairo?", text(row(comments, 1), R.id.commentTextIVC));

        EditText field = details.findViewById(R.id.writeCommentTextView);
        field.setText("Valid in Alexandria too?");
        details.findViewById(R.id.addCommentBtn).performClick();
        AppTestSupport.waitUntil(() -> details.getAdapter().getCount() == 2);
        // The new comment appears at index 1, ahead of the existing one, and the field is cleared
        // afterwards.
        assertEquals("Valid in Alexandria too?", text(row(comments, 1), R.id.commentTextIVC));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void anEmptyCommentIsIgnored() {
        NavigationUtils.navigateToOfferDetailsActivity(home, 1);
        MembersOffersDetailsActivity_ details = (MembersOffersDetailsActivity_) AppTestSupport.follow(home);
        AppTestSupport.waitUntil(() -> details.getAdapter().getCount() == 1);
        ((EditText) details.findViewById(R.id.writeCommentTextView)).setText("   ");
        details.findViewById(R.id.addCommentBtn).performClick();
        // An ignored comment changes nothing that could be awaited, so the test waits a fixed
        // second and then checks that nothing was added.
        long end = System.currentTimeMillis() + 1000;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, details.getAdapter().getCount());
        // Whitespace-only text is left in the field untouched.
        assertEquals("   ", ((EditText) details.findViewById(R.id.writeCommentTextView)).getText().toString());
    }

    private static long daysLeft(String expiry) {
        // Whole days from now until expiry, truncated by integer division: with 3.5 days left
        // (302,400,000 ms) the result is 3.
        return (Instant.parse(expiry).toEpochMilli() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
    }

    private MembersOffersListingActivity_ openOffers() {
        // Tapping the offers section on home opens the listing, which follow returns.
        home.findViewById(R.id.offersSectionContainerAH).performClick();
        return (MembersOffersListingActivity_) AppTestSupport.follow(home);
    }

    private static void waitForRows(ListView list, int count, String firstSubject) {
        // The adapter is checked for null first. Position 0 is built through getView rather than
        // read from a child, so the check works even before the list has laid out its rows.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && firstSubject.equals(text(list.getAdapter().getView(0, null, list), R.id.offerSubjectIVMO)));
    }

    private static void assertStarted(Activity from, String data) {
        // Consumes the next recorded intent and checks that it is a dial action for the given tel:
        // URI.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(data, started.getDataString());
    }
}
