/*
 * Robolectric tests follow a push from delivery through storage, the unread badge, the posted tray
 * notification and its tap intent, then the notifications list screen and Firebase token
 * registration. Each test runs against the server started in setUp. push builds the data map of a
 * push and delivers it on a separate thread, joining that thread before the test goes on. Checks
 * then read the notification store, the shadow NotificationManager, or the activities that were
 * started. trayIntent recovers the intent behind a posted notification's tap, so routing by entity
 * type is checked without opening any screen.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.firebase.messaging.MessagingDelivery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.activities.meetings.LatestMeetingDetailsActivity_;
import eg.org.aba.activities.meetings.UpcomingMeetingDetailsActivity_;
import eg.org.aba.activities.members.offers.MembersOffersDetailsActivity_;
import eg.org.aba.activities.notification.NotificationsListingActivity_;
import eg.org.aba.commons.data.NotificationsDataManager_;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.NotificationsUtil;
import eg.org.aba.models.Notification;
import portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
    public void aPushIsStoredBadgedOnTheCurrentScreenAndPosted() {
        Activity home = AppTestSupport.start(HomeActivity_.intent(app).get());
        // The push is delivered while home is in front, and the badge on that screen updates to
        // one unread.
        push("101", "news", "2", null);

        TextView badge = home.findViewById(R.id.notificationCountABNIL);
        AppTestSupport.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals("Title 101", store().findByIdOrKey("101").getTitle());
        // The push id 101 becomes the notification id, and the app package name serves as the
        // channel id.
        android.app.Notification posted = shadowOf(notificationManager()).getNotification(101);
        assertEquals(app.getPackageName(), posted.getChannelId());
        assertEquals("Title 101", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void aPushOpenedFromTheTrayShowsItsItem() {
        push("102", "news", "2", null);
        // The screen is started straight from the tray's saved intent, with nothing else open.
        Activity news = AppTestSupport.start(trayIntent(102));
        waitForText(news, R.id.newsContentTitleTextViewAMND, "ABA welcomes 25 new members");
    }

    @Test
    public void theTrayIntentFollowsTheTypeAndLeadsToLoginWhenSignedOut() {
        // Each entity type maps to its own detail screen and extra name, with the entity id parsed
        // as an int. An empty type falls through to the notifications list.
        push("1", "latest_event", "3", null);
        push("2", "upcoming_event", "13", null);
        push("3", "offer", "4", null);
        push("4", "", "", null);
        assertTarget(trayIntent(1), LatestMeetingDetailsActivity_.class, "latestMeetingId", 3);
        assertTarget(trayIntent(2), UpcomingMeetingDetailsActivity_.class, "meetingId", 13);
        assertTarget(trayIntent(3), MembersOffersDetailsActivity_.class, "offerId", 4);
        assertEquals(NotificationsListingActivity_.class.getName(), trayIntent(4).getComponent().getClassName());

        // The content intent is fixed when the notification is posted, so this push is sent after
        // signing out in order to get the login target.
        UserDataManager.deleteUserData();
        push("5", "news", "2", null);
        assertEquals(LoginActivity_.class.getName(), trayIntent(5).getComponent().getClassName());
    }

    @Test
    public void aNotificationWithActionsIsPostedUnderTheCallersIdOnTheAppsChannel() {
        // The final argument is the id the notification is posted under, and the same id is looked
        // up in the shadow manager.
        NotificationsUtil.showNotificationWithActions(app, "Title", "Body", HomeActivity_.class, null, 77);
        android.app.Notification posted = shadowOf(notificationManager()).getNotification(77);
        assertEquals(app.getPackageName(), posted.getChannelId());
        assertEquals(R.mipmap.ic_notification_logo, posted.getSmallIcon().getResId());
        assertTrue(notificationManager().getNotificationChannel(app.getPackageName()) != null);
    }

    @Test
    public void theBellListsNotificationsNewestFirstAndMarksThemRead() {
        // Ids of different lengths: 10 is the newer.
        push("9", "news", "1", null);
        push("10", "offer", "1", null);
        Activity home = AppTestSupport.start(HomeActivity_.intent(app).get());
        TextView badge = home.findViewById(R.id.notificationCountABNIL);
        assertEquals("2", badge.getText().toString());

        ((View) badge.getParent()).performClick();
        Activity list = AppTestSupport.follow(home);

        ListView rows = waitForRows(list, 2);
        // "10" comes before "9" even though a plain string compare would order them the other way.
        assertEquals("10", ((Notification) rows.getItemAtPosition(0)).getId());
        assertEquals("9", ((Notification) rows.getItemAtPosition(1)).getId());
        // Opening the list marks every stored notification as read. The count drops to zero, and
        // the badge on the list screen is hidden.
        assertEquals(0, UserDataManager.getNotificationsCount());
        assertEquals(View.GONE, list.findViewById(R.id.notificationCountABNIL).getVisibility());
        for (Notification stored : store().findAll()) {
            assertTrue(stored.isRead());
        }
    }

    @Test
    public void aPushArrivingOnTheOpenListShowsOnTopAsUnread() {
        push("301", "news", "1", null);
        Activity list = AppTestSupport.start(NotificationsListingActivity_.intent(app).get());
        waitForRows(list, 1);

        // The push arrives while the list is open, and the list picks it up without being
        // reopened.
        push("302", "news", "2", null);
        ListView rows = waitForRows(list, 2);
        assertEquals("302", ((Notification) rows.getItemAtPosition(0)).getId());
        ColorDrawable background = (ColorDrawable) rows.getChildAt(0).findViewById(R.id.notificationLayoutIVN).getBackground();
        // Unread rows use the unread background colour, compared as the colour int resolved from
        // resources.
        assertEquals(list.getResources().getColor(R.color.color_notification_unread_bg), background.getColor());
    }

    @Test
    public void theEmptyListSaysSo() {
        Activity list = AppTestSupport.start(NotificationsListingActivity_.intent(app).get());
        TextView empty = list.findViewById(R.id.emptyResultTextViewCLV);
        AppTestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.text_no_notifications_to_show_label), empty.getText().toString());
    }

    @Test
    public void aRowOpensItsDetailScreen() {
        push("401", "offer", "1", null);
        Activity list = AppTestSupport.start(NotificationsListingActivity_.intent(app).get());
        waitForRows(list, 1).getChildAt(0).findViewById(R.id.notificationItemView).performClick();

        Activity offer = AppTestSupport.follow(list);
        assertEquals(MembersOffersDetailsActivity_.class, offer.getClass());
        waitForText(offer, R.id.offerContentTitleTextViewMODH, "خصم ٢٠٪ على خدمات الاستشارات المالية");
    }

    @Test
    public void aGeneralRowWithAUrlOpensTheBrowser() {
        // A push with an empty type and empty entity id but with a url is routed to that url.
        push("501", "", "", "https://aba.example/events");
        Activity list = AppTestSupport.start(NotificationsListingActivity_.intent(app).get());
        waitForRows(list, 1).getChildAt(0).findViewById(R.id.notificationItemView).performClick();

        // Robolectric records started activities instead of launching them. The next one is a VIEW
        // intent carrying the url as its data.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://aba.example/events", next.getDataString());
    }

    @Test
    public void deletingTheLastRowLeavesTheEmptyState() {
        push("601", "news", "1", null);
        Activity list = AppTestSupport.start(NotificationsListingActivity_.intent(app).get());
        View row = waitForRows(list, 1).getChildAt(0);
        ((SwipeLayout) row.findViewById(R.id.notificationItemView)).open(false);
        row.findViewById(R.id.deleteNotificationLayoutIVN).performClick();
        // This confirms the deletion prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitUntil(() -> list.findViewById(R.id.emptyResultTextViewCLV).getVisibility() == View.VISIBLE);
        // The notification is removed from the store as well as from the adapter.
        assertNull(store().findByIdOrKey("601"));
        assertEquals(0, ((ListView) list.findViewById(R.id.listViewCLV)).getAdapter().getCount());
    }

    @Test
    public void aNewTokenIsSavedAndRegisteredWithTheServer() {
        // A device has an ANDROID_ID, the server's key for it; Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MessagingDelivery.refreshToken(app, "token-1");

        // Registration reaches the server asynchronously, so the test polls registeredToken until
        // it is not null.
        AppTestSupport.waitUntil(() -> registeredToken() != null);
        assertEquals("token-1", registeredToken());
        assertEquals("token-1", UserDataManager.getDeviceFCMToken());
    }

    /**
     * Builds the push payload, with title and body derived from the id. For example, id "101"
     * gives "Title 101", which the tests assert on.
     */
    private void push(String id, String type, String entityId, String url) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Title " + id);
        data.put("body", "Body " + id);
        data.put("id", id);
        data.put("entity_type", type);
        data.put("entity_id", entityId);
        // The url key is added only when a url is given, so other pushes carry no url entry at
        // all.
        if (url != null) {
            data.put("url", url);
        }
        // The push service calls the app on a worker thread.
        Thread delivery = new Thread(() -> MessagingDelivery.deliverMessage(app, data));
        // join waits only until deliverMessage returns. UI effects are still awaited with
        // waitUntil in the tests.
        delivery.start();
        try {
            delivery.join();
        } catch (InterruptedException e) {
            // An interruption is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    private NotificationsDataManager_ store() {
        // Returns the notifications store through its singleton accessor for the application
        // context.
        return NotificationsDataManager_.getInstance_(app);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Intent trayIntent(int id) {
        // Looks up the posted notification by the push id parsed as an int, then returns the
        // intent saved in its content PendingIntent.
        PendingIntent tap = shadowOf(notificationManager()).getNotification(id).contentIntent;
        return shadowOf(tap).getSavedIntent();
    }

    private static void assertTarget(Intent intent, Class<?> screen, String extra, int id) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // -1 is the default, so a missing extra cannot match a real entity id.
        assertEquals(id, intent.getIntExtra(extra, -1));
    }

    private static ListView waitForRows(Activity list, int count) {
        ListView rows = list.findViewById(R.id.listViewCLV);
        // Both the adapter count and the laid-out children are checked, because callers use
        // getChildAt on the result.
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count && rows.getChildCount() == count);
        return rows;
    }

    private static void waitForText(Activity activity, int id, String text) {
        AppTestSupport.waitUntil(() -> {
            // The view is looked up again on each poll, since it may not exist until the screen
            // has loaded. contentEquals compares against the view's CharSequence text.
            TextView view = activity.findViewById(id);
            return view != null && text.contentEquals(view.getText());
        });
    }

    /** The token the portal server holds for this device; the server offers no API to read it. */
    @SuppressWarnings("unchecked")
    private static String registeredToken() {
        try {
            // Reads the static server field of AppTestSupport, then that server's devices map, by
            // reflection. The map is keyed by the Android ID set in the token test, and each
            // entry's inner map holds a token.
            Field server = AppTestSupport.class.getDeclaredField("server");
            server.setAccessible(true);
            Field devices = PortalServer.class.getDeclaredField("devices");
            devices.setAccessible(true);
            Map<String, Map<String, String>> held = (Map<String, Map<String, String>>) devices.get(server.get(null));
            // The map is read while holding its own monitor.
            synchronized (held) {
                // Returns null until this device id has been registered, which is the condition
                // the waitUntil loop polls for.
                return held.containsKey("a1b2c3d4e5f60718") ? held.get("a1b2c3d4e5f60718").get("token") : null;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
