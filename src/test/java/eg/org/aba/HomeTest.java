/*
 * Drives the home screen under Robolectric: its tiles and toolbar items must start the right
 * screens, the bell's badge must follow the stored unread count, and remote-config defaults decide
 * whether the update and rating prompts appear. setUp empties the stores, starts the portal server
 * and only then logs in through the app's account services. Activities are built through
 * startHome, and started intents are read from Robolectric shadows rather than launched.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.meetings.LatestMeetingsListingActivity_;
import eg.org.aba.activities.meetings.UpComingMeetingsListingActivity_;
import eg.org.aba.activities.members.MembersDatabaseListingActivity_;
import eg.org.aba.activities.members.news.MembersNewsListingActivity_;
import eg.org.aba.activities.members.offers.MembersOffersListingActivity_;
import eg.org.aba.activities.notification.NotificationsListingActivity_;
import eg.org.aba.activities.settings.MySettingActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.UserDataManager;
import hotchemi.android.rate.AppRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        // The rating library keeps its launch count in its own preferences, across tests.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void eachTileOpensItsListingScreen() {
        Activity home = startHome().get();
        // tiles and screens are parallel arrays: tile i must open screens[i], and each click's
        // intent is taken off the queue before the next tile is clicked.
        int[] tiles = {R.id.upcomingMeetingSectionContainerAH, R.id.newsSectionContainerAH, R.id.membersSectionContainerAH,
                R.id.offersSectionContainerAH, R.id.latestMeetingsSectionContainerAH};
        Class<?>[] screens = {UpComingMeetingsListingActivity_.class, MembersNewsListingActivity_.class, MembersDatabaseListingActivity_.class,
                MembersOffersListingActivity_.class, LatestMeetingsListingActivity_.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theUnreadBadgeShowsTheStoredCountAndEachBarItemKeepsItsPlace() {
        // Three increments must show as the badge text 3.
        for (int i = 0; i < 3; i++) {
            UserDataManager.incrementNotificationsCount();
        }
        ActivityController<HomeActivity_> home = startHome();
        Toolbar bar = home.get().findViewById(R.id.action_bar);
        View bell = bar.getMenu().findItem(R.id.notificationItemMBA).getActionView();
        View settings = bar.getMenu().findItem(R.id.settingsItemMBA).getActionView();
        TextView badge = bell.findViewById(R.id.notificationCountABNIL);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Widths stay 0 until the looper runs layout, so the test waits before checking positions.
        AppTestSupport.waitUntil(() -> badge.getWidth() > 0);
        View title = null;
        // Finds the title as the bar's child TextView whose text equals the bar's title; the last
        // match wins.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && bar.getTitle().equals(((TextView) bar.getChildAt(i)).getText())) {
                title = bar.getChildAt(i);
            }
        }
        assertTrue(title.getWidth() > 0);
        assertTrue(settings.getWidth() > 0);
        // Checks that the bell's first child lies fully inside the bar's width.
        assertInBar(bar, ((ViewGroup) bell).getChildAt(0));
        // Taps by touch at the centre, so only a view actually under that point can start the
        // screen.
        tap(home.get(), settings);
        assertEquals(MySettingActivity_.class.getName(), nextStarted().getComponent().getClassName());

        UserDataManager.clearNotificationsCount();
        // Pause and resume make the screen read the cleared count again, so the badge hides as
        // GONE. The test then waits for the relayout before rechecking the bell's place.
        home.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        AppTestSupport.waitUntil(() -> !bell.isLayoutRequested());
        assertInBar(bar, ((ViewGroup) bell).getChildAt(0));
        tap(home.get(), bell);
        assertEquals(NotificationsListingActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateShowsAPromptThatCannotBeDismissed() {
        // With latest version 1.1 and the force flag 1 as remote defaults, the prompt must show at
        // start, refuse cancel and hide its negative button.
        Map<String, Object> config = new HashMap<>();
        config.put("latest_version_android", "1.1");
        config.put("force_update_android", 1);
        MyApplication.getFireBaseRemoteConfig().setDefaults(config);
        Activity home = startHome().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(home.getString(R.string.update_popup_title), shadowOf(prompt).getTitle().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void theRatingPromptShowsOnceHomeHasOpenedTheConfiguredNumberOfTimes() {
        // A key_app_rating_popup of 2 means the first start shows no prompt and the second does;
        // each startHome counts as a launch.
        Map<String, Object> config = new HashMap<>();
        config.put("show_app_rating_popup", 1);
        config.put("key_app_rating_popup", 2);
        MyApplication.getFireBaseRemoteConfig().setDefaults(config);
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Activity home = startHome().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(home.getString(R.string.custom_rating_dialog_title_text), shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void theRatingPromptStaysHiddenWhenTheRemoteFlagIsOff() {
        // With the flag at 0 the prompt stays hidden, even though the count of 1 is met on the
        // first start.
        Map<String, Object> config = new HashMap<>();
        config.put("show_app_rating_popup", 0);
        config.put("key_app_rating_popup", 1);
        MyApplication.getFireBaseRemoteConfig().setDefaults(config);
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * setup() runs create, start and resume, so the returned activity is already resumed.
     */
    private static ActivityController<HomeActivity_> startHome() {
        return Robolectric.buildActivity(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class)).setup();
    }

    /**
     * Compares the view's window x with the bar's width, which holds only while the bar starts at
     * the window's left edge.
     */
    private static void assertInBar(View bar, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= bar.getWidth());
    }

    /** Touches the window at the view's centre, as a finger does. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down at time 0 and up at 10 ms, both at the same point, make a click rather than a drag
        // or a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Polls the application-wide record of started activities until the tap's intent shows up, so
     * taps handled later on the looper are still caught.
     */
    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
