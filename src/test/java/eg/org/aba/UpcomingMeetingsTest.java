/*
 * Robolectric tests for the upcoming meetings list and its details screen, run against the local
 * server after login. The list is reached from a home-screen tap, and openList waits for rows.
 * Tests then drive paging, refresh, registration, calendar reminders and the details screen. They
 * check both the visible rows and the server's registration state, read through a direct details
 * call. Two tests bind a fresh BaseListView to a ListingOf that reuses the list's adapter and
 * texts but supplies its own loading, so empty and failing loads can be exercised. Intents passed
 * between activities go through a Parcel first, so each side works on its own copy as in a real
 * delivery.
 */
package eg.org.aba;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.meetings.UpComingMeetingsListingActivity_;
import eg.org.aba.activities.meetings.UpcomingMeetingDetailsActivity_;
import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.ui.view.BaseListView_;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.models.Listable;
import eg.org.aba.models.Meeting;
import eg.org.aba.rest.consumer.MeetingsServices_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMeetingsTest {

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
    public void homeListsUpcomingMeetingsPageByPageAndRefreshes() {
        UpComingMeetingsListingActivity_ list = openList();
        ListView rows = list.findViewById(R.id.listViewCLV);
        // getChildAt is safe here because openList waited until more than one row was laid out.
        View first = rows.getChildAt(0);
        assertEquals("لجنة الاستثمار والتمويل", text(first, R.id.meetingTypeTextViewIVUML));
        assertEquals("16", text(first, R.id.meetingDayTextViewIVUML));
        // The month is taken from the months resource array; index 1 is the second month, matching
        // the February date used in the calendar test.
        assertEquals(list.getResources().getStringArray(R.array.months)[1], text(first, R.id.meetingMonthTextViewIVUML));
        assertEquals("2037", text(first, R.id.meetingYearTextViewIVUML));
        assertEquals("الموازنة العامة 2027/2028", text(first, R.id.meetingNameTextViewIVUML));
        RecyclerView speakers = first.findViewById(R.id.speakerPhotoIVUML);
        assertEquals(1, speakers.getAdapter().getItemCount());
        assertEquals("د. هشام عز", text(speakers.getChildAt(0), R.id.memberNameTextViewIVSLRV));
        assertEquals(list.getString(R.string.going_button_text), text(first, R.id.registerButtonIVUML));
        // The first row's meeting is already registered and shows going; the second is not and
        // offers registration.
        assertEquals(list.getString(R.string.register_now_btn), text(rows.getChildAt(1), R.id.registerButtonIVUML));

        // Selecting position 9, the last of the first ten, triggers the next page, which brings
        // the total to 12.
        rows.setSelection(9);
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 12);

        // Registers meeting 14, the second row, on the server directly. The refresh then drops
        // back to a first page of 10 and rereads it, so that row now shows going.
        MeetingsServices_.getInstance_(list).updateMemberEventStatus(14, true);
        list.getBaseListView().onRefresh();
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 10
                && list.getString(R.string.going_button_text).equals(text(rows.getChildAt(1), R.id.registerButtonIVUML)));
    }

    @Test
    public void aRegistrationReportedForAFirstPageMeetingKeepsEveryLoadedPage() {
        UpComingMeetingsListingActivity_ list = openList();
        ListView rows = list.findViewById(R.id.listViewCLV);
        rows.setSelection(9);
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 12);
        Meeting first = list.getAdapter().getItem(0);
        boolean registered = first.isCurrentMemberRegistered();
        // With request code 3, result code 100 and only the first meeting's id, the list flips
        // that meeting's registration in place. The count stays 12, so the update does not reload
        // back to the first page.
        list.onActivityResult(3, 100, new Intent().putExtra(UpComingMeetingsListingActivity_.EXTRAKEYUPCOMINGMEETING_EXTRA, first.getId()));
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(!registered, list.getAdapter().getItem(0).isCurrentMemberRegistered());
    }

    @Test
    public void aRowRegistersAtOnceAndCancelsOnlyAfterConfirmation() {
        UpComingMeetingsListingActivity_ list = openList();
        ListView rows = list.findViewById(R.id.listViewCLV);
        // An unregistered meeting registers at once, with no confirmation dialog.
        rows.getChildAt(1).findViewById(R.id.registerButtonIVUML).performClick();
        AppTestSupport.waitUntil(() -> list.getString(R.string.going_button_text).equals(text(rows.getChildAt(1), R.id.registerButtonIVUML)));
        assertTrue(registeredOnServer(14));

        // Cancelling a registration asks first; the negative button leaves meeting 13 registered
        // on the server.
        rows.getChildAt(0).findViewById(R.id.registerButtonIVUML).performClick();
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.confirmation_dialog_message), shadowOf(confirmation).getMessage().toString());
        confirmation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(registeredOnServer(13));
        rows.getChildAt(0).findViewById(R.id.registerButtonIVUML).performClick();
        // Only the positive button cancels, after which the row offers registration again and the
        // server agrees.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> list.getString(R.string.register_now_btn).equals(text(rows.getChildAt(0), R.id.registerButtonIVUML)));
        assertFalse(registeredOnServer(13));
    }

    @Test
    public void addingToTheCalendarAsksForThePermissionFirst() throws Exception {
        UpComingMeetingsListingActivity_ list = openList();
        View reminder = ((ListView) list.findViewById(R.id.listViewCLV)).getChildAt(0).findViewById(R.id.addReminderButtonIVUML);
        // The first tap only requests the calendar permission; a denial gives a toast and no
        // insert intent.
        reminder.performClick();
        answerPermission(list, PackageManager.PERMISSION_DENIED);
        assertEquals(list.getString(R.string.calendar_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        reminder.performClick();
        // The permission is granted in the shadow application before the answer is delivered, so a
        // permission check made while handling the answer also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        answerPermission(list, PackageManager.PERMISSION_GRANTED);
        Intent insert = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("الموازنة العامة 2027/2028", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(insert.getStringExtra(CalendarContract.Events.DESCRIPTION).contains("networking dinner"));
        // Times are compared in UTC: the event runs from 17:00 to 20:30 on the meeting day.
        assertEquals(utc("Feb 16, 2037 05:00:00 PM"), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(utc("Feb 16, 2037 08:30:00 PM"), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("فندق سميراميس إنتركونتيننتال، كورنيش النيل، القاهرة", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void theDetailsScreenRegistersAndHandsTheMeetingBackToItsRow() {
        UpComingMeetingsListingActivity_ list = openList();
        ListView rows = list.findViewById(R.id.listViewCLV);
        rows.getChildAt(1).findViewById(R.id.upcomingMeetingContainerViewVUM).performClick();
        // The row opens the details screen for a result, and the recorded request is kept so the
        // result can be handed back later.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // Starting details from a parcelled copy means changes made there cannot reach the list's
        // own Meeting object.
        UpcomingMeetingDetailsActivity_ details = (UpcomingMeetingDetailsActivity_) AppTestSupport.start(delivered(opened.intent));
        assertEquals("بعثة طرق الأبواب إلى ألمانيا", ((TextView) details.findViewById(R.id.meetingNameTextViewAUMD)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.containerViewAUMD).getVisibility());

        details.findViewById(R.id.registerButtonAUMD).performClick();
        // The button text is read through the decor view, because the text helper also handles the
        // custom button's inner text view.
        AppTestSupport.waitUntil(() -> list.getString(R.string.going_button_text).equals(text(details.getWindow().getDecorView(), R.id.registerButtonAUMD)));
        assertTrue(registeredOnServer(14));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The result intent is parcelled too, so the list only learns of the registration through
        // what the result carries.
        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, delivered(shadowOf(details).getResultIntent()));
        AppTestSupport.waitUntil(() -> list.getString(R.string.going_button_text).equals(text(rows.getChildAt(1), R.id.registerButtonIVUML)));
    }

    @Test
    public void theDetailsScreenLoadsAMeetingGivenOnlyItsId() {
        // Only the id 15 is given, so the details screen must load the meeting itself before its
        // container becomes visible.
        Activity details = AppTestSupport.start(UpcomingMeetingDetailsActivity_.intent(RuntimeEnvironment.getApplication()).meetingId(15).get());
        AppTestSupport.waitUntil(() -> details.findViewById(R.id.containerViewAUMD).getVisibility() == View.VISIBLE);
        assertEquals("Women in Business Forum", ((TextView) details.findViewById(R.id.meetingNameTextViewAUMD)).getText().toString());
        assertEquals(details.getString(R.string.register_now_btn), text(details.getWindow().getDecorView(), R.id.registerButtonAUMD));
    }

    @Test
    public void anEmptyResultShowsTheListsNoResultTextAndIcon() {
        UpComingMeetingsListingActivity_ list = openList();
        // Builds a standalone list engine on the listing activity, separate from the list the
        // activity already shows.
        BaseListView<Meeting> engine = BaseListView_.build(list, null);
        engine.bind(new ListingOf(list) {
            // An empty body leaves the engine's default list configuration unchanged.
            public void adjustListingConfig() {
            }
            public List<Meeting> initListService() {
                return new ArrayList<>();
            }
        });
        AppTestSupport.waitUntil(() -> engine.getEmptyResultTextView().getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.upcoming_events_text_no_result_to_show_label), engine.getEmptyResultTextView().getText().toString());
        assertEquals(View.VISIBLE, engine.getEmptyIconTextView().getVisibility());
        assertEquals(0, engine.getBaseListView().getAdapter().getCount());
        // An empty first load leaves the engine on page 1.
        assertEquals(1, engine.getPage());
    }

    @Test
    public void aLoadThatThrowsEndsLikeAnEmptyOneWithoutFooterOrSpinner() {
        UpComingMeetingsListingActivity_ list = openList();
        // A copy of the screen's first page, served by the stub for its first load.
        List<Meeting> firstPage = new ArrayList<>(list.getBaseListView().getListOfItems());
        // A one-element array counts stub calls from inside the anonymous class.
        int[] calls = {0};
        BaseListView<Meeting> engine = BaseListView_.build(list, null);
        engine.bind(new ListingOf(list) {
            public void adjustListingConfig() {
                engine.getListOptionsConfig().setLoadMore(true);
                engine.getListOptionsConfig().setPullDown(true);
            }
            public List<Meeting> initListService() {
                // The first call returns the copied page; every later call throws, standing in for
                // a failed server.
                if (calls[0]++ == 0) {
                    return new ArrayList<>(firstPage);
                }
                throw new IllegalStateException("the server went away");
            }
        });
        AppTestSupport.waitUntil(() -> engine.getBaseListView().getAdapter() != null && engine.getBaseListView().getAdapter().getCount() == 10);
        // The footer is added by hand so that its removal after the failed load can be observed.
        engine.addFooterViewToListView();
        engine.loadMore();
        // After the throwing second call the footer is gone and the ten loaded items are kept.
        AppTestSupport.waitUntil(() -> calls[0] == 2 && engine.getBaseListView().getFooterViewsCount() == 0);
        assertEquals(10, engine.getListOfItems().size());

        // Refreshing is switched on by hand so that the engine's switching it off after the
        // failure can be observed.
        engine.getSwipeRefreshLayout().setRefreshing(true);
        engine.onRefresh();
        AppTestSupport.waitUntil(() -> calls[0] == 3 && !engine.getSwipeRefreshLayout().isRefreshing());
        // A refresh that throws ends like an empty result and shows the no-result text.
        assertEquals(View.VISIBLE, engine.getEmptyResultTextView().getVisibility());
    }

    @Test
    public void aRefusedStatusChangeLeavesTheDetailsAndTheResultAsTheyWere() {
        // Meeting 3 is one whose status change the server refuses.
        Activity details = AppTestSupport.start(UpcomingMeetingDetailsActivity_.intent(RuntimeEnvironment.getApplication()).meetingId(3).get());
        AppTestSupport.waitUntil(() -> details.findViewById(R.id.containerViewAUMD).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.registerButtonAUMD).performClick();
        // The static progress dialog being hidden marks the end of the status request.
        AppTestSupport.waitUntil(() -> !MyProgressDialog.progressDialog.isShowing());
        assertEquals(details.getString(R.string.register_now_btn), text(details.getWindow().getDecorView(), R.id.registerButtonAUMD));
        // A refused change sets no OK result, so the list would not update the row.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
        assertFalse(registeredOnServer(3));
    }

    @Test
    public void anUnknownMeetingIdShowsTheErrorMessage() {
        // No meeting has id 999, so the load fails, an error toast appears, and the content
        // container stays hidden.
        Activity details = AppTestSupport.start(UpcomingMeetingDetailsActivity_.intent(RuntimeEnvironment.getApplication()).meetingId(999).get());
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(details.getString(R.string.error_alert_title_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.containerViewAUMD).getVisibility());
    }

    /** The upcoming list's own adapter and texts, with the loading and settings a test gives. */
    private abstract static class ListingOf implements Listable<Meeting> {

        /**
         * Listing activity whose adapter and no-result texts are reused.
         */
        private final UpComingMeetingsListingActivity_ list;

        ListingOf(UpComingMeetingsListingActivity_ list) {
            this.list = list;
        }

        /**
         * Returns the listing's own adapter, so rows render exactly as in the real list.
         */
        public BaseListAdapter<Meeting> getAdapter() {
            return list.getAdapter();
        }

        public Activity getViewParent() {
            return list;
        }

        public String getNoResultIcon() {
            return list.getNoResultIcon();
        }

        public String getNoResultText() {
            return list.getNoResultText();
        }
    }

    /**
     * Asks the server directly for the meeting, independent of anything the screens hold.
     */
    private static boolean registeredOnServer(int meetingId) {
        Meeting meeting = MeetingsServices_.getInstance_(MyApplication.getContext()).loadMeetingDetails(meetingId);
        return meeting.isCurrentMemberRegistered();
    }

    /** Answers the system's permission dialog, which the app started. */
    private static void answerPermission(Activity activity, int answer) {
        // The permission request is recorded as a started activity, which is checked to be for
        // WRITE_CALENDAR.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.WRITE_CALENDAR, asked[0]);
        // The result carries the names and results arrays that the activity reads when handling
        // the permission answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }

    /** The intent as another activity receives it: its meeting a copy, not the sender's object. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position must be reset to 0 after writing, or createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The Parcel goes back to its pool once the copy exists.
        parcel.recycle();
        return copy;
    }

    private static long utc(String date) throws Exception {
        // Parses a US-locale 12-hour pattern in UTC; for example, "Feb 16, 2037 05:00:00 PM" gives
        // 17:00 UTC that day, as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date).getTime();
    }

    private UpComingMeetingsListingActivity_ openList() {
        HomeActivity_ home = (HomeActivity_) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        // The upcoming meetings section on home opens the list activity.
        home.findViewById(R.id.upcomingMeetingSectionContainerAH).performClick();
        UpComingMeetingsListingActivity_ list = (UpComingMeetingsListingActivity_) AppTestSupport.follow(home);
        ListView rows = list.findViewById(R.id.listViewCLV);
        // Waits for at least two rows, since tests read both child 0 and child 1.
        AppTestSupport.waitUntil(() -> rows.getChildCount() > 1);
        return list;
    }

    private static String text(View view, int id) {
        View found = view.findViewById(id);
        // Custom buttons are not TextViews themselves, so the text is read from their inner
        // buttonTextViewCB view.
        return ((TextView) (found instanceof TextView ? found : found.findViewById(R.id.buttonTextViewCB))).getText().toString();
    }
}
