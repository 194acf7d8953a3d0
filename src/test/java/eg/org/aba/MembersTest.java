/*
 * Robolectric tests of the members list, the members search dialog and the member profile screen,
 * against a local server with a logged-in user. setUp creates a new home activity for each test,
 * and the tests start from it or from an intent built on it. The two waitForRows overloads poll
 * the list adapter's count, and optionally the first row's member name, because data arrives after
 * the actions that request it. openSearch waits for a dialog different from the one shown before,
 * so a search dialog left from an earlier search is not returned by mistake.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.members.MemberDetailsActivity_;
import eg.org.aba.activities.members.MembersDatabaseListingActivity_;
import eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_;
import eg.org.aba.commons.ui.view.list_items.members.MemberCompanyItemView;
import eg.org.aba.commons.ui.view.list_items.members.MemberCompanyItemView_;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.models.MemberCompany;

import static eg.org.aba.AppTestSupport.pick;
import static eg.org.aba.AppTestSupport.row;
import static eg.org.aba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /**
     * The home screen created in setUp; each test navigates from it.
     */
    private Activity home;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void browseMembersBySectorPagedWithRefresh() {
        MembersDatabaseListingActivity_ members = openMembers();
        ListView list = members.getBaseListView().getBaseListView();
        // The first page holds 10 members.
        waitForRows(list, 10);
        View first = row(list, 0);
        assertEquals("أحمد حسن", text(first, R.id.memberNameTextViewIVMD));
        assertEquals("المدير التنفيذي", text(first, R.id.memberTitleTextViewIVMD));
        assertEquals("Nile Capital Partners", text(first, R.id.companyNameIVMD));

        // Scrolling to the tenth row fetches the next page, bringing the total to 12.
        list.setSelection(9);
        waitForRows(list, 12);

        // The short last page must not stop paging under the next filter.
        MaterialSpinner sectors = members.findViewById(R.id.spinnerFilterFBL);
        // Five entries: the "all" label followed by 4 sectors.
        AppTestSupport.waitUntil(() -> sectors.getItems() != null && sectors.getItems().size() == 5);
        assertEquals(members.getString(R.string.spinner_first_item_types), sectors.getItems().get(0).toString());
        // Filtering by this sector gives 4 members, first منى عادل.
        pick(sectors, "تكنولوجيا المعلومات والاتصالات");
        waitForRows(list, 4, "منى عادل");
        // Choosing "all" again restarts at the first page, and paging must still reach 12 after
        // the earlier short page.
        pick(sectors, members.getString(R.string.spinner_first_item_types));
        waitForRows(list, 10, "أحمد حسن");
        list.setSelection(9);
        waitForRows(list, 12);

        assertTrue(members.getBaseListView().getSwipeRefreshLayout().isEnabled());
        // A refresh reloads only the first page of 10.
        members.getBaseListView().onRefresh();
        waitForRows(list, 10);
    }

    @Test
    public void searchMembersByKeywordMembershipCommitteeAndRole() {
        MembersDatabaseListingActivity_ members = openMembers();
        ListView list = members.getBaseListView().getBaseListView();
        waitForRows(list, 10);

        Dialog dialog = openSearch(members);
        Spinner membership = dialog.findViewById(R.id.searchMembershipTypesSpinnerCVMSD);
        Spinner committee = dialog.findViewById(R.id.searchCommitteeTypesSpinnerCVMSD);
        Spinner role = dialog.findViewById(R.id.searchJobTypesSpinnerCVMSD);
        // Each of the three search spinners has 4 entries.
        assertEquals(4, membership.getCount());
        assertEquals(4, committee.getCount());
        assertEquals(4, role.getCount());
        membership.setSelection(2);
        committee.setSelection(3);
        role.setSelection(2);
        // Idling the main looper lets the spinners' selection callbacks run before search is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.searchBtnCVMSD).performClick();
        // The three chosen filters together match one member.
        waitForRows(list, 1, "ياسمين فؤاد");

        dialog = openSearch(members);
        // Reopened after a search, the committee spinner still has its 4 entries.
        assertEquals(4, ((Spinner) dialog.findViewById(R.id.searchCommitteeTypesSpinnerCVMSD)).getCount());
        ((EditText) dialog.findViewById(R.id.searchKeyWordEditTextCVMSD)).setText("  karim ");
        // Clear empties the keyword and moves the committee spinner back to position 0.
        dialog.findViewById(R.id.clearFilterCVMSD).performClick();
        assertEquals("", text(dialog.getWindow().getDecorView(), R.id.searchKeyWordEditTextCVMSD));
        assertEquals(0, ((Spinner) dialog.findViewById(R.id.searchCommitteeTypesSpinnerCVMSD)).getSelectedItemPosition());
        ((EditText) dialog.findViewById(R.id.searchKeyWordEditTextCVMSD)).setText("  karim ");
        // The keyword, with its surrounding spaces, still finds exactly one member, Karim Farouk.
        dialog.findViewById(R.id.searchBtnCVMSD).performClick();
        waitForRows(list, 1, "Karim Farouk");
    }

    @Test
    public void memberProfileFromARowCallsAndOpensTheWebsite() {
        MembersDatabaseListingActivity_ members = openMembers();
        ListView list = members.getBaseListView().getBaseListView();
        waitForRows(list, 10);
        // Tapping the row's container opens the profile, which follow returns.
        row(list, 0).findViewById(R.id.memberDetailsItemViewContainer).performClick();
        MemberDetailsActivity_ profile = (MemberDetailsActivity_) AppTestSupport.follow(members);
        assertEquals("أحمد حسن", text(profile, R.id.memberNameMDDH));
        // The profile title joins job title and company with " - ".
        assertEquals("المدير التنفيذي - Nile Capital Partners", text(profile, R.id.memberTitleMDDH));
        ListView companies = profile.findViewById(R.id.additionalCompaniesListViewMDDH);
        ListView roles = profile.findViewById(R.id.committeesListingViewAMD);
        assertEquals(1, companies.getAdapter().getCount());
        assertEquals(2, roles.getAdapter().getCount());
        View company = row(companies, 0);
        assertEquals("Cairo Trust Bank", text(company, R.id.companyNameIVMC));
        assertEquals("<p>أحمد حسن — المدير التنفيذي، عضو بالجمعية منذ 2006.</p><p>Interested in investment, trade and business networking.</p>",
                shadowOf((WebView) profile.findViewById(R.id.memberDetailsTextViewMDDH)).getLastLoadDataWithBaseURL().data);
        assertEquals("لجنة الاستثمار والتمويل", text(row(roles, 0), R.id.committeeNameTextViewIVC));

        // Robolectric's getNextStartedActivity takes started intents in order, so each
        // assertStarted checks the intent from the click just before it.
        profile.findViewById(R.id.memberPhoneMDDH).performClick();
        assertStarted(profile, Intent.ACTION_DIAL, "tel:+201001234567");
        company.findViewById(R.id.phoneContainerIVMC).performClick();
        assertStarted(profile, Intent.ACTION_DIAL, "tel:+20227951234");
        company.findViewById(R.id.websiteContainerIVMC).performClick();
        assertStarted(profile, Intent.ACTION_VIEW, "https://cairo-trust.example");
    }

    @Test
    public void aCompanyRowReusedAfterACompanyWithoutDetailsShowsTheNewOnesDetails() {
        NavigationUtils.navigateToMemberDetailsActivity(home, 1);
        MemberDetailsActivity_ profile = (MemberDetailsActivity_) AppTestSupport.follow(home);
        ListView companies = profile.findViewById(R.id.additionalCompaniesListViewMDDH);
        AppTestSupport.waitUntil(() -> companies.getAdapter() != null);
        // This item view is built on its own and bound to a company that has only a name, which
        // hides its phone section.
        MemberCompanyItemView bare = MemberCompanyItemView_.build(profile);
        bare.bind(new Gson().fromJson("{\"company\": {\"name\": \"Empty Co\"}}", MemberCompany.class));
        assertEquals(View.GONE, bare.findViewById(R.id.phoneContainerIVMC).getVisibility());
        // Passing that view to getView as the recycled view must show the first company's details
        // again, with every section listed below visible.
        View reused = companies.getAdapter().getView(0, bare, companies);
        assertEquals("Cairo Trust Bank", text(reused, R.id.companyNameIVMC));
        for (int id : new int[]{R.id.memberTitleIVMC, R.id.locationContainerIVMC, R.id.phoneContainerIVMC, R.id.sectorContainerIVMC}) {
            assertEquals(View.VISIBLE, reused.findViewById(id).getVisibility());
        }
    }

    @Test
    public void memberProfileByIdHidesEmptySections() {
        // Member 12 has a phone but no extra companies or committees, so both sections are hidden.
        NavigationUtils.navigateToMemberDetailsActivity(home, 12);
        MemberDetailsActivity_ profile = (MemberDetailsActivity_) AppTestSupport.follow(home);
        AppTestSupport.waitUntil(() -> "نادية كامل".equals(text(profile, R.id.memberNameMDDH)));
        assertEquals("+201209876543", text(profile, R.id.memberPhoneMDDH));
        assertEquals(View.GONE, profile.findViewById(R.id.additionalCompaniesContainerAMD).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.memberDetailsCommitteesContainerAMD).getVisibility());
        // The action bar must show the up arrow.
        assertTrue((profile.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void memberProfileFromACommentAuthor() {
        // Offer 1 has two comments; tapping the second one's author name opens that member's
        // profile.
        Activity offer = AppTestSupport.start(MembersOffersDetailsActivity_.intent(home).offerId(1).get());
        ListView comments = ((MembersOffersDetailsActivity_) offer).getBaseListView().getBaseListView();
        AppTestSupport.waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
        row(comments, 1).findViewById(R.id.userNameTextViewIVC).performClick();
        Activity profile = AppTestSupport.follow(offer);
        assertEquals("عمرو الشريف", text(profile, R.id.memberNameMDDH));
    }

    @Test
    public void aSearchMatchingNobodyShowsTheEmptyState() {
        MembersDatabaseListingActivity_ members = openMembers();
        waitForRows(members.getBaseListView().getBaseListView(), 10);
        Dialog dialog = openSearch(members);
        ((EditText) dialog.findViewById(R.id.searchKeyWordEditTextCVMSD)).setText("nobody");
        dialog.findViewById(R.id.searchBtnCVMSD).performClick();
        TextView empty = members.getBaseListView().getEmptyResultTextView();
        AppTestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(members.getString(R.string.members_text_no_result_to_show_label), empty.getText().toString());
    }

    private MembersDatabaseListingActivity_ openMembers() {
        home.findViewById(R.id.membersSectionContainerAH).performClick();
        return (MembersDatabaseListingActivity_) AppTestSupport.follow(home);
    }

    private static Dialog openSearch(MembersDatabaseListingActivity_ members) {
        // The dialog shown before is remembered, so the wait requires a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        members.onOptionsItemSelected(new RoboMenuItem(R.id.searchItemMBA));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.searchBtnCVMSD) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForRows(ListView list, int count) {
        // Passes once the adapter exists and holds exactly count items.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private static void waitForRows(ListView list, int count, String firstName) {
        // getView with no recycled view builds a new first row, so its name can be read even if no
        // rows are laid out yet.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && firstName.equals(text(list.getAdapter().getView(0, null, list), R.id.memberNameTextViewIVMD)));
    }

    private static void assertStarted(Activity from, String action, String data) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The started intent must carry both the given action and the given data string.
        assertEquals(data, started.getDataString());
    }
}
