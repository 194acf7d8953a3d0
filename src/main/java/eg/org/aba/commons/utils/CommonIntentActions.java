/*
 * Static helpers that hand actions to other apps through intents, plus a few checks on the device
 * state. Most methods wrap their body in try/catch and log failures through Logger instead of
 * throwing. They do nothing when the context or a required string is missing, so callers get no
 * signal that nothing opened. Some methods start intents from MyApplication's current activity or
 * application context rather than the context passed in, so that activity must be set when they
 * run.
 */
package eg.org.aba.commons.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonIntentActions {

    /**
     * MessageFormat pattern: playYoutubeVideo replaces the {0} placeholder with the video id to
     * build the watch link.
     */
    private static final String YOUTUBE_VIDEO_PATH = "http://www.youtube.com/watch?v={0}";

    //call functionality
    public static void call(Context context, String phoneNumber) {
        try {
            if (context != null && phoneNumber != null) {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>call", ex);
        }
    }

    public static void sendEmail(Context context, String emailAddress) {
        try {
            if (context != null && emailAddress != null) {
                context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress)));
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>sendEmail", ex);
        }
    }

    public static void sendEmailWithEmailBody(Context context, String emailAddress, String subject, String body) {
        try {
            // If the address, subject or body fails StringUtil.isNotEmpty, no intent is started at
            // all.
            if (context != null && StringUtil.isNotEmpty(emailAddress) && StringUtil.isNotEmpty(body) && StringUtil.isNotEmpty(subject)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The chooser makes the user pick a mail app, and its title comes from a string
                // resource.
                context.startActivity(Intent.createChooser(emailIntent, ResourcesUtil.loadStringByResId(R.string.mail_app_intent_chooser_title)));
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>sendEmailWithEmailBody", ex);
        }
    }

    public static void openEmailApp(Context context) {
        try {
            if (context != null) {
                Intent emailIntent = new Intent(Intent.ACTION_MAIN);
                // ACTION_MAIN with CATEGORY_APP_EMAIL launches an email app's main screen rather
                // than composing a message.
                emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                context.startActivity(Intent.createChooser(emailIntent, ResourcesUtil.loadStringByResId(R.string.mail_app_intent_chooser_title)));
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>openEmailApp", ex);
        }
    }


    //send a message by context, phoneNumber and messageBody with default SMS app.
    public static void sendMessage(Context context, String phoneNumber, String messageBody) {
        try {
            if (context != null && phoneNumber != null) {
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("sms:" + phoneNumber));
                // The "sms_body" extra fills in the message text in the SMS app.
                smsIntent.putExtra("sms_body", messageBody);
                context.startActivity(smsIntent);
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>sendMessage", ex);
        }
    }

    // opens the YouTube link of the given video id
    public static void playYoutubeVideo(Context c, String youtubeVideoId) {
        try {
            if (c != null && youtubeVideoId != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(MessageFormat.format(YOUTUBE_VIDEO_PATH, youtubeVideoId)));
                c.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>playYoutubeVideo", ex);
        }
    }

    public static void openBrowser(Context c, String url) {
        try {
            if (c != null && url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                c.startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>openBrowser", ex);
        }
    }

    /**
     * Dates must match "MMM dd, yyyy hh:mm:ss aa" with English month names and an AM/PM marker,
     * because the format is parsed in the US locale. A parse failure throws, which the catch logs,
     * so no intent is started.
     */
    public static void addMeetingToCalendar(Context context, String title, String description, String beginDate, String endDate, String location) { // with beginDate and endDate format: MMM dd, yyyy hh:mm:ss aa
        try {
            Intent calendarIntent = new Intent(Intent.ACTION_INSERT);
            calendarIntent.setType("vnd.android.cursor.item/event");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US);
            Date beginDateFormat = null;
            if (StringUtil.isNotEmpty(beginDate)) {
                beginDateFormat = simpleDateFormat.parse(beginDate);
            }
            Date endDateFormat = null;
            if (StringUtil.isNotEmpty(endDate)) {
                endDateFormat = simpleDateFormat.parse(endDate);
            }
            if (StringUtil.isNotEmpty(title)) {
                calendarIntent.putExtra(Events.TITLE, title);
            }
            if (StringUtil.isNotEmpty(description)) {
                calendarIntent.putExtra(Events.DESCRIPTION, description);
            }
            // The event time zone is always the device default, which is the same zone
            // SimpleDateFormat used to turn the strings into epoch milliseconds.
            calendarIntent.putExtra(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (beginDateFormat != null) {
                calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDateFormat.getTime());
            }
            if (endDateFormat != null) {
                calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDateFormat.getTime());
            }
            if (StringUtil.isNotEmpty(location)) {
                calendarIntent.putExtra(Events.EVENT_LOCATION, location);
            }
            // The event is started only if WRITE_CALENDAR is granted; otherwise the method returns
            // silently with nothing logged. It is launched from MyApplication's current activity,
            // not from the context passed in.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                MyApplication.getActivity().startActivity(calendarIntent);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public static void openFile(Context context, String filePath, String fileExtension) {
        try {
            if (context != null) {
                if (StringUtil.isNotEmpty(filePath) && StringUtil.isNotEmpty(fileExtension)) {
                    File file = new File(filePath);
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW);
                    // The MIME type is "application/" plus the extension, so "pdf" gives
                    // "application/pdf".
                    viewIntent.setDataAndType(Uri.fromFile(file), "application/" + fileExtension);
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Lists the activities that can handle the intent. The intent is started only
                    // if at least one exists, which avoids an ActivityNotFoundException.
                    List<ResolveInfo> list =
                            context.getPackageManager().queryIntentActivities(viewIntent,
                                    0);

                    if (list.size() > 0) {
                        context.startActivity(viewIntent);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>openFile", ex);
        }
    }

    public static void openMap(Context context, String latitude, String longitude, String locationTitle) {
        try {
            if (context != null && StringUtil.isNotEmpty(latitude) && StringUtil.isNotEmpty(longitude)) {
                // Builds a geo URI whose query repeats the coordinates with the title in
                // parentheses as the label. For example, 30.0, 31.2 and "Office" give
                // "geo:30.0,31.2?q=30.0 ,31.2(Office)".
                Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + " ," + longitude + "(" + locationTitle + ")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricting the intent to the Google Maps package makes resolveActivity return
                // null when that app is missing, in which case nothing opens.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mapIntent);
                }
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>openMap", ex);
        }
    }

    public static void actionBarNavigation(Class<?> targetActivity) {
        try {
            // Nothing happens when the target is the class of the current activity, so the same
            // screen is not relaunched. FLAG_ACTIVITY_NEW_TASK is needed because the intent is
            // started from the application context.
            if (!targetActivity.equals(MyApplication.getActivity().getClass())) {
                Intent intent = new Intent(MyApplication.getActivity(), targetActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>drawerNavigation", ex);
        }
    }

    public static boolean isAppRunning(final Context context) {
        // There is no try/catch here, so a null context throws. The method returns true as soon as
        // any running process name equals this package name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case is treated as not running.
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
                if (runningProcess.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openNotificationSettingsIntent(Context context) {
        Intent intent = new Intent();
        // Above N_MR1 the package is passed with EXTRA_APP_PACKAGE. Lollipop through N_MR1 use the
        // "app_package" and "app_uid" extras. Below Lollipop nothing is started.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        }
    }

    public static boolean checkContactExists(final Activity activity, final String contactPhoneNumber) {
        Cursor cur = null;
        try {
            // && binds tighter than ||, so the lookup runs on API 23 and above only when
            // READ_CONTACTS is granted, and always below 23.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(contactPhoneNumber));
                String[] projection = new String[]{PhoneLookup._ID,
                        PhoneLookup.NUMBER,
                        PhoneLookup.DISPLAY_NAME};
                // PhoneLookup matches the encoded number, and a cursor with at least one row means
                // the contact exists. The finally block closes the cursor even after the early
                // return.
                cur = activity.getContentResolver().query(lookupUri, projection, null, null, null);
                if (cur != null && cur.moveToFirst()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>contactExists", ex);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // Returns false when permission is missing, no contact matches, or the query throws.
        return false;
    }

    public static void terminateApp(final Context context) {
        try {
            if (context != null) {
                // The cast needs an Activity; any other Context throws ClassCastException, which
                // the catch logs.
                Activity activity = (Activity) context;
                activity.finish();
            }
        } catch (Exception ex) {
            Logger.error(CommonIntentActions.class.getName() + "=>openBrowser", ex);
        }
    }
}
