/*
 * Exercises the app's helpers under Robolectric: the download service fetching from the local
 * portal server, ShareUtils choosers, CustomTextView click actions, the date, version, string,
 * image-URL and list-height utilities, and a BasicDBManager subclass over the person table. Each
 * test empties the static stores and starts a fresh server, which tearDown stops. Asynchronous
 * results are awaited through AppTestSupport.waitUntil, and the Events handler gathers download
 * callbacks in arrival order.
 */
package eg.org.aba;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.data.sqlite.BasicDBManager;
import eg.org.aba.commons.data.sqlite.DBContract;
import eg.org.aba.commons.data.sqlite.DBObject;
import eg.org.aba.commons.ui.view.CustomTextView;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.DeviceUtils;
import eg.org.aba.commons.utils.ImageUtils;
import eg.org.aba.commons.utils.ListViewUtils;
import eg.org.aba.commons.utils.ShareUtils;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.interfaces.FileDownloadHandler;
import eg.org.aba.models.DownloadFile;
import eg.org.aba.models.ShareContent;
import eg.org.aba.services.FileDownloadService_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * The service downloads off the test thread, so the test waits for completed before reading
     * events. The last two events must be a progress of 100 and then completion, and the saved
     * bytes must equal the classpath copy under /portal/files.
     */
    @Test
    public void theDownloadServiceSavesAServedFileAndReportsProgress() throws Exception {
        File target = new File(app.getCacheDir(), "members-guide.txt");
        Events events = download("members-guide.txt", target);

        AppTestSupport.waitUntil(() -> events.contains("completed"));
        assertEquals(Arrays.asList("progress 100", "completed"), events.tail(2));
        assertFalse(events.contains("failure"));
        try (InputStream served = getClass().getResourceAsStream("/portal/files/members-guide.txt")) {
            assertEquals(new Scanner(served, "UTF-8").useDelimiter("\\A").next(), new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        }
    }

    /**
     * A missing file still ends with completed, right after failure, and leaves no file at the
     * target path.
     */
    @Test
    public void aMissingFileIsReportedAsAFailure() {
        File target = new File(app.getCacheDir(), "missing.pdf");
        Events events = download("missing.pdf", target);

        AppTestSupport.waitUntil(() -> events.contains("completed"));
        assertEquals(Arrays.asList("failure", "completed"), events.tail(2));
        assertFalse(target.exists());
    }

    /**
     * Each share starts one chooser, and shared() takes the next started activity, so every check
     * must follow its own share call in order.
     */
    @Test
    public void sharesGoOutAsChoosersWithTheirExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri image = Uri.parse("content://eg.org.aba/images/1.jpg");
        Uri other = Uri.parse("content://eg.org.aba/images/2.jpg");

        ShareUtils.shareText(activity, "Subject", "Message");
        Intent text = shared(activity, Intent.ACTION_SEND, "text/plain");
        assertEquals("Subject", text.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Message", text.getStringExtra(Intent.EXTRA_TEXT));

        ShareUtils.shareImage(activity, image);
        Intent alone = shared(activity, Intent.ACTION_SEND, "image/jpeg");
        assertEquals(image, alone.getParcelableExtra(Intent.EXTRA_STREAM));
        // An image-only share carries the stream but no text extra.
        assertFalse(alone.hasExtra(Intent.EXTRA_TEXT));

        ShareUtils.shareContent(activity, new ShareContent("Title", "Description", image.toString()));
        Intent content = shared(activity, Intent.ACTION_SEND, "image/jpeg");
        assertEquals("Title", content.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Description", content.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(image, content.getParcelableExtra(Intent.EXTRA_STREAM));

        ShareUtils.shareMultipleImages(activity, new ArrayList<>(Arrays.asList(image, other)));
        Intent several = shared(activity, Intent.ACTION_SEND_MULTIPLE, "image/*");
        assertEquals(Arrays.asList(image, other), several.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The ctv_action attribute picks the intent: phone dials a tel: URI, email sends to a mailto:
     * URI, and link views the text as it is.
     */
    @Test
    public void clickableTextOpensTheDialerMailOrBrowserOnItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(Uri.parse("tel:+201001234567"), clicked(activity, "phone", "+201001234567", Intent.ACTION_DIAL));
        assertEquals(Uri.parse("mailto:info@aba.example"), clicked(activity, "email", "info@aba.example", Intent.ACTION_SENDTO));
        assertEquals(Uri.parse("https://aba.example"), clicked(activity, "link", "https://aba.example", Intent.ACTION_VIEW));
    }

    /**
     * The zone and locale are set for the formatted cases and restored in finally, because both
     * are JVM-wide and would leak into later tests.
     */
    @Test
    public void serverDatesAreShownInTheDeviceZoneAndAgesInTheirLargestUnit() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            Locale.setDefault(Locale.US);
            // Worked example: with the device at GMT+2, a server time of 05:00 PM shows as 07:00
            // PM, so server times are read as GMT.
            assertEquals("20 Jan 2025 07:00 PM", DateUtil.formatDate("Jan 20, 2025 05:00:00 PM", "d MMM yyyy hh:mm a"));
            assertEquals("Jan 20, 2025 07:00:00 PM", DateUtil.formatDateToDeviceCalender("Jan 20, 2025 05:00:00 PM"));
            // A picked day goes the other way: local midnight of 20/01/2025 becomes 10:00 PM on
            // the 19th in server time.
            assertEquals("Jan 19, 2025 10:00:00 PM", DateUtil.formatPickerDateWithServerDataFormat("20/01/2025"));
            // formatToSearch keeps the server's own day: 11:30 PM on the 20th would be the 21st in
            // GMT+2, yet the search date stays 20/01/2025.
            assertEquals("20/01/2025", DateUtil.formatToSearch("Jan 20, 2025 11:30:00 PM"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }

        // Each age sits one minute past its boundary (3 days plus a minute, 11 hours plus a
        // minute), so time spent before the call cannot drop it to a lower count. 40 days gives
        // one month and 12 days one week, the largest unit that fits.
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        assertEquals(age(R.string.days, 3), DateUtil.getDateDifference(app, now - 3 * day - 60000));
        assertEquals(age(R.string.month, 1), DateUtil.getDateDifference(app, now - 40 * day));
        assertEquals(age(R.string.week, 1), DateUtil.getDateDifference(app, now - 12 * day));
        assertEquals(age(R.string.hour, 11), DateUtil.getDateDifference(app, now - 11 * 60 * 60000 - 60000));
        assertEquals(app.getString(R.string.ago) + " " + app.getString(R.string.less_than_minute), DateUtil.getDateDifference(app, now - 30000));
    }

    /**
     * Parts compare as numbers: 1.10 is above 1.9, a trailing .0 changes nothing, and 2-beta still
     * ranks above 1.0.9. Results are -1, 0 or 1.
     */
    @Test
    public void versionNamesCompareByNumericParts() {
        assertEquals(1, DeviceUtils.compareVersionNames("1.10", "1.9"));
        assertEquals(0, DeviceUtils.compareVersionNames("1.2", "1.2.0"));
        assertEquals(-1, DeviceUtils.compareVersionNames("1.0.9", "1.1"));
        assertEquals(-1, DeviceUtils.compareVersionNames("1.0.9", "2-beta"));
    }

    @Test
    public void blankTextCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(" \t"));
        assertTrue(StringUtil.isNotEmpty(" a "));
        // A number followed by letters gives 0, not the leading 12.
        assertEquals(0, StringUtil.parseInt("12a"));
    }

    @Test
    public void urlParametersWithoutAValueAndUrlsWithoutAQueryAreRead() {
        // A key with no equals sign, such as flag, maps to an empty string, just as empty= does.
        Map<String, String> params = StringUtil.getParamsFromUrl("http://127.0.0.1:8089/page?id=4&flag&empty=", null);
        assertEquals("4", params.get("id"));
        assertEquals("", params.get("flag"));
        assertEquals("", params.get("empty"));
        assertTrue(StringUtil.getParamsFromUrl("http://127.0.0.1:8089/page", null).isEmpty());
    }

    @Test
    public void resizedImageSizesAreWrittenAsPlainNumbers() {
        // The host is dropped and the path is passed as imageUrl; 1200 appears without grouping,
        // and a height of 0 leaves h empty.
        assertEquals("http://127.0.0.1:8089/ResizeImage?imageUrl=/images/a.png&w=1200&h=",
                ImageUtils.getResizedImage("http://127.0.0.1:8089/images/a.png", 1200, 0));
    }

    @Test
    public void aListWithNoRowsIsGivenNoHeight() {
        ListView list = new ListView(app);
        list.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 100));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        // With no rows the height is set to 0, replacing the 100 it had, and the divider height of
        // 2 adds nothing.
        ListViewUtils.setListViewHeightBasedOnChildren(list);
        assertEquals(0, list.getLayoutParams().height);
    }

    @Test
    public void theDatabaseManagerReadsAfterEachWriteHasClosedIt() {
        // Rows get ids 1 and 2 in insert order, so deleting by the text 1 removes Mona, and a
        // lookup of the deleted id returns null.
        People people = new People(app);
        people.save(new Person("Mona"));
        people.save(new Person("Karim"));
        assertEquals(2, people.findAll().size());
        people.deleteByIdOrKey("1");
        assertEquals("Karim", people.findAll().get(0).name);
        assertEquals("Karim", people.findByIdOrKey("2").name);
        assertEquals(null, people.findByIdOrKey("1"));
    }

    private static final class Person implements DBObject {
        final String name;

        Person(String name) {
            this.name = name;
        }
    }

    /** A manager of the person table the app's DBHelper creates. */
    private static final class People extends BasicDBManager<Person> {

        People(Context context) {
            super(context);
        }

        @Override
        public ContentValues generateContentValuesFromObject(Person person) {
            // Only the name is written; the id column is left for the database to assign.
            ContentValues values = new ContentValues();
            values.put(DBContract.PersonTable.NAME_COLUMN, person.name);
            return values;
        }

        @Override
        public Person generateObjectFromCursor(Cursor cursor) {
            // Reads by the fixed column index from DBContract, which has to match the table's
            // column order.
            return new Person(cursor.getString(DBContract.PersonTable.NAME_COLUMN_INDEX));
        }

        @Override
        public String getTableName() {
            return DBContract.PersonTable.TABLE_NAME;
        }
    }

    /**
     * The pending download is put on MyApplication before the service starts, since the intent
     * from the downloadFile() builder names no file. startCommand returns before the transfer
     * ends, so callers wait on the returned events.
     */
    private Events download(String name, File target) {
        Events events = new Events();
        MyApplication.setDownloadFile(new DownloadFile("http://127.0.0.1:8089/files/" + name, target.getPath(), events));
        Intent intent = FileDownloadService_.intent(app).downloadFile().get();
        Robolectric.buildService(FileDownloadService_.class, intent).create().startCommand(0, 1);
        return events;
    }

    /**
     * Takes the next started activity, checks that it is a chooser, then checks the wrapped
     * intent's action and MIME type and returns it.
     */
    private static Intent shared(Activity activity, String action, String type) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, sent.getAction());
        assertEquals(type, sent.getType());
        return sent;
    }

    /**
     * Builds the view with the action attribute, sets the text, clicks it and returns the data URI
     * of the activity the click started.
     */
    private static Uri clicked(Activity activity, String action, String text, String expectedAction) {
        CustomTextView view = new CustomTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.ctv_action, action).build());
        view.setText(text);
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expectedAction, started.getAction());
        return started.getData();
    }

    /**
     * Builds the expected text from the ago string, the count and the unit string, joined by
     * single spaces; for example, age(R.string.days, 3) gives the ago string, then 3, then the
     * days string.
     */
    private String age(int unit, int count) {
        return app.getString(R.string.ago) + " " + count + " " + app.getString(unit);
    }

    /** What the download service reports, in order. */
    private static final class Events implements FileDownloadHandler {

        /**
         * Synchronized because the service may report from another thread while the test thread
         * polls contains.
         */
        private final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onDownloadCompleted() {
            events.add("completed");
        }

        @Override
        public void onDownloadFailure() {
            events.add("failure");
        }

        @Override
        public void onProgressUpdate(int progress) {
            events.add("progress " + progress);
        }

        boolean contains(String event) {
            return events.contains(event);
        }

        /**
         * Copies under the list's lock so a late event cannot change the list mid-copy; asking for
         * more events than have arrived makes subList throw IndexOutOfBoundsException.
         */
        List<String> tail(int count) {
            synchronized (events) {
                return new ArrayList<>(events.subList(events.size() - count, events.size()));
            }
        }
    }
}
