package eg.org.aba;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.rest.consumer.AccountServices_;
import eg.org.aba.rest.response.ResponseStatus;
import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: runs the main looper and background threads until the app reaches a
 * state, and starts the activity an intent names, as the system would. The app's stores are
 * static, so each test starts from an empty store; the portal server replacement listens where the
 * app's settings point (127.0.0.1:8089).
 */
public final class AppTestSupport {

    public static final String USER = "ahmed.hassan@example.com";
    public static final String PASSWORD = "Aba@2026";

    private static PortalServer server;

    private AppTestSupport() {
    }

    /** Runs the main looper (its clock included) until the condition holds, or fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not reach the expected state");
            }
            looper.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and starts that one. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the portal server replacement for a test class. */
    public static void startServer() {
        try {
            server = PortalServer.start(8089);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void stopServer() {
        server.stop();
    }

    /** Empties the app's stores, which outlive a test in static fields. */
    public static void reset() {
        MyApplication.setAccount(null);
        clear(UserDataManager.class, "userDataPref");
        clear(NotificationsDataManager.class, "notificationsDataPref");
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field prefs = owner.getDeclaredField(field);
            prefs.setAccessible(true);
            ((android.content.SharedPreferences) prefs.get(null)).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's own account services, which store the account. */
    public static ResponseStatus logIn() {
        return AccountServices_.getInstance_(MyApplication.getContext()).login(USER, PASSWORD);
    }

    /** Chooses the spinner item with that name, as a person picks it from the open list. */
    public static void pick(MaterialSpinner spinner, String name) {
        spinner.expand();
        ListView popup = spinner.getListView();
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(popup.getAdapter().getItem(i)))) {
                popup.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no spinner item " + name);
    }

    /** The row shown at that position, or the view the adapter makes for it when it is off screen. */
    public static View row(ListView list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    /** The text of the TextView with that id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the date field and sets the date in the picker it opens (month from 0). */
    public static void pickDate(View search, int field, int year, int month, int day) {
        search.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
    }
}
