/*
 * Robolectric tests for the settings, contact-us and web page screens, each run after setUp has
 * started the local server and logged in. Settings is opened from the home screen's menu handler,
 * and each action on it is checked by the intent it starts. The click helper reads and consumes
 * that intent from the activity's shadow. Log-out is checked on both sides: the stored and
 * in-memory account and the notifications are gone, and the server now refuses the old token. A
 * refused log-out must leave all of these in place. The get helper calls the server directly with
 * the app's api-key to see what the server itself answers.
 */
package eg.org.aba;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import eg.org.aba.activities.HomeActivity_;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.activities.common.CommonWebViewActivity_;
import eg.org.aba.activities.settings.ContactUsActivity_;
import eg.org.aba.activities.settings.MySettingActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.NotificationsDataManager;
import eg.org.aba.commons.data.UserDataManager;
import eg.org.aba.commons.utils.ConfigurationsUtil;
import eg.org.aba.models.Account;
import eg.org.aba.models.Notification;

import static eg.org.aba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
        // No activity starts here, so a test can change the stored account before it calls
        // openSettings and the screen will show that change.
        AppTestSupport.logIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void settingsShowTheMemberAndOpenAccountFeedbackAndNotificationSettings() throws Exception {
        Activity settings = openSettings();
        assertEquals("أحمد حسن", text(settings, R.id.memberNameAMS));
        assertEquals(AppTestSupport.USER, text(settings, R.id.memberEmailAMS));
        assertEquals("+201001234567", text(settings, R.id.memberPhoneAMS));
        View progress = settings.findViewById(R.id.progressCIV);
        // The photo is read only once the progress view is GONE, which the test takes as the sign
        // that the image has been set.
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
        Bitmap photo = ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.circleImageViewCCIV)).getDrawable()).getBitmap();
        // Compares the top-left pixel of the displayed bitmap with the image served at the
        // account's photo URL, a one-pixel check that the served picture is the one shown.
        try (InputStream served = new URL(MyApplication.getAccount().getMemberPhoto()).openStream()) {
            assertEquals(BitmapFactory.decodeStream(served).getPixel(0, 0), photo.getPixel(0, 0));
        }

        Intent browser = click(settings, R.id.editAccountItemAMS);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The edit-account page is opened in a browser on the local server, with the member id 1
        // in the query.
        assertEquals("http://127.0.0.1:8089/account/edit?id=1", browser.getDataString());
        Intent mail = click(settings, R.id.sendCommentItemAMS);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.aba_mail_text), mail.getDataString());
        Intent notifications = click(settings, R.id.notificationSettingsItemAMS);
        // The notification settings intent must name this app through EXTRA_APP_PACKAGE, or the
        // system screen would not know which app to show.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals(settings.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void anEmptyMobileIsHidden() {
        // Round-trips the account through a Gson JSON tree so one field can be changed by its JSON
        // name; the edited copy is stored with updateAccount before settings opens.
        JsonObject account = new Gson().toJsonTree(MyApplication.getAccount()).getAsJsonObject();
        account.addProperty("mobile", "");
        UserDataManager.updateAccount(new Gson().fromJson(account, Account.class));
        Activity settings = openSettings();
        // An empty mobile number hides the phone view entirely instead of showing blank text.
        assertEquals(View.GONE, settings.findViewById(R.id.memberPhoneAMS).getVisibility());
    }

    @Test
    public void logOutRemovesTheAccountAndNotificationsAndOpensLogin() throws Exception {
        // A saved notification gives the log-out something to remove, so the later findAll check
        // has meaning.
        new NotificationsDataManager().save(new Notification("t", "b", null, "1", "news", 1));
        // The token is captured now, because after log-out the account is gone and the token can
        // no longer be read from it.
        String token = MyApplication.getAccount().getAuthenticationToken();
        Activity settings = openSettings();
        settings.findViewById(R.id.logoutContainerAMS).performClick();
        Activity login = AppTestSupport.follow(settings);
        assertEquals(LoginActivity_.class, login.getClass());
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the login intent, so that no logged-in screen is
        // left behind it.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertNull(UserDataManager.loadAccount());
        assertNull(MyApplication.getAccount());
        // After log-out findAll returns null, not an empty list.
        assertNull(new NotificationsDataManager().findAll());
        // The server reports the refusal inside the response body, so the body is searched for the
        // 401 code rather than an HTTP status being checked.
        assertTrue(get(ConfigurationsUtil.getRestServicesBaseUrl() + "sector", token).contains("\"code\":401"));
    }

    @Test
    public void aRefusedLogOutShowsTheErrorAndKeepsEverything() {
        new NotificationsDataManager().save(new Notification("t", "b", null, "1", "news", 1));
        // A token the server does not know makes it refuse the log-out request.
        MyApplication.getAccount().setAuthenticationToken("unknown");
        Activity settings = openSettings();
        settings.findViewById(R.id.logoutContainerAMS).performClick();
        // The refusal is reported as a toast; waiting for any toast text comes before comparing
        // its wording.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("يرجى تسجيل الدخول", ShadowToast.getTextOfLatestToast());
        assertNotNull(UserDataManager.loadAccount());
        assertNotNull(MyApplication.getAccount());
        assertEquals(1, new NotificationsDataManager().findAll().size());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // On refusal nothing is started and settings stays open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void contactUsMarksTheAssociationAndOpensDialerMailMapAndBrowser() {
        Activity settings = openSettings();
        settings.findViewById(R.id.contactUsItemAMS).performClick();
        ContactUsActivity_ contact = (ContactUsActivity_) AppTestSupport.follow(settings);
        // A one-element array lets the callback store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.locationMapViewACU))
                .getMapAsync(m -> map[0] = m);
        // Markers are added after the map becomes ready, so the test waits for both the map and at
        // least one marker.
        AppTestSupport.waitUntil(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        Marker marker = map[0].getMarkers().get(0);
        assertEquals(new LatLng(30.050583, 31.201445), marker.getPosition());
        assertEquals(contact.getString(R.string.app_name), marker.getTitle());
        // The camera is centred on the marker's position.
        assertEquals(marker.getPosition(), map[0].getCameraPosition().target);

        Intent dial = click(contact, R.id.telephoneItemACU);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contact.getString(R.string.aba_telephone), dial.getDataString());
        assertEquals("mailto:" + contact.getString(R.string.aba_mail_text), click(contact, R.id.emailItemACU).getDataString());
        Intent browser = click(contact, R.id.websiteItemACU);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(contact.getString(R.string.aba_website_link), browser.getDataString());

        contact.findViewById(R.id.locationItemACU).performClick();
        // While no app handles geo: intents, tapping location starts nothing. After installMaps
        // registers one, the same tap starts a geo intent aimed at that package.
        assertNull(shadowOf(contact).getNextStartedActivity());
        installMaps();
        Intent geo = click(contact, R.id.locationItemACU);
        assertEquals("com.google.android.apps.maps", geo.getPackage());
        assertTrue(geo.getDataString().startsWith("geo:30.050583,31.201445"));
    }

    @Test
    public void theWebPageShowsItsTitleAndLoadsItsUrl() throws Exception {
        String url = ConfigurationsUtil.getPrivacyUrl();
        Activity page = AppTestSupport.start(CommonWebViewActivity_.intent(RuntimeEnvironment.getApplication())
                .url(url).title("Privacy").get());
        assertEquals("Privacy", ((CommonWebViewActivity_) page).getSupportActionBar().getTitle());
        // The shadowed WebView only records the URL it was given, so the URL is compared here and
        // the page itself is fetched separately below.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webviewACWV)).getLastLoadedUrl());
        assertTrue(get(url, null).contains("<html"));
    }

    private Activity openSettings() {
        Activity home = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        // A fake menu item carrying only the settings id reaches the home activity's options
        // handler without a real menu being shown.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.settingsItemMBA));
        Activity settings = AppTestSupport.follow(home);
        assertEquals(MySettingActivity_.class, settings.getClass());
        return settings;
    }

    /** Clicks the view and returns the intent it started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so repeated clicks are checked one
        // intent at a time.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A click that starts nothing fails here; the location check that expects no intent uses
        // performClick and assertNull instead.
        assertNotNull(started);
        return started;
    }

    private static void installMaps() {
        // Registers an activity with a VIEW, DEFAULT and geo filter in the shadow package manager,
        // so that a geo: intent resolves to that package.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        // addActivityIfNotPresent keeps a second call from adding the activity twice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    /** A GET on the portal server replacement with the app's api-key and the given token. */
    private static String get(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("api-key", RuntimeEnvironment.getApplication().getString(R.string.rest_api_key));
        // A null token sends only the api-key, as the web page fetch does.
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token. An empty body makes it throw NoSuchElementException.
            return body.useDelimiter("\\A").next();
        }
    }
}
