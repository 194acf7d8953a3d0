/*
 * Converts date strings between the server's UTC text form and the device's time zone and locale,
 * and builds relative "time ago" text. The shared UTC parser `simpleDateFormat` is the common
 * entry point: most methods parse a server string with it and then format the result with a new
 * formatter of the wanted pattern and zone, and the date-picker method runs that path in reverse.
 * `getDateDifference(Context, long)` stores the context in `sContext` before calling `getString`,
 * so `getString` only works once that method has run. Failures are logged and give null, or 0 for
 * the hour difference.
 */
package eg.org.aba.commons.utils;

import android.content.Context;
import android.text.format.DateUtils;

import eg.org.aba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gives utility methods about displaying different Date Types
 */

public class DateUtil {
    /**
     * Server pattern with a 12-hour clock and an AM/PM marker; it is parsed with `Locale.US`, so
     * the marker must be the English "AM" or "PM".
     */
    public static final String SERVER_DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa";
    public static final String CUSTOM_DATE_FORMAT = "EEEE dd MMMM yyyy";
    public static final String SEARCH_DATE_FORMAT = "dd/MM/yyyy";
    public static final String YEAR_FORMAT = "yyyy";
    public static final String DAY_FORMAT = "d";
    public static final String LATEST_EVENTS_DATE_FORMAT = "MMMM dd, yyyy";
    public static final String OFFERS_DATE_FORMAT = "d MMM yyyy";
    public static final String DATE_FORMAT = "dd MMMM, yyyy";
    public static final String TIME_FORMAT = "hh:mm a";
    /**
     * Set only by `getDateDifference(Context, long)`; it keeps the last context passed there and
     * is read by `getString`.
     */
    private static Context sContext;
    /**
     * One shared parser and formatter for server strings, fixed to `Locale.US` and, through the
     * static block below, to UTC.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);


    static {
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Formats a given Date
     *
     * @param dateToBeFormatted     Date instance needed to be formatted
     * @param requiredFormat Required Format pattern
     * @return Formatted object
     */
    public static String formatDate(String dateToBeFormatted, String requiredFormat) throws ParseException {
        try {
            if (StringUtil.isNotEmpty(dateToBeFormatted) && StringUtil.isNotEmpty(requiredFormat)) {
                // The server text is read as UTC, and the new formatter writes it in the device
                // zone. For example, 10:00:00 PM UTC shown on a UTC+2 device lands at midnight of
                // the next day.
                Date date = simpleDateFormat.parse(dateToBeFormatted);
                SimpleDateFormat formatter = new SimpleDateFormat(requiredFormat, Locale.getDefault());
                formatter.setTimeZone(TimeZone.getDefault());
                return formatter.format(date);
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>formatDate", e);
        }
        // Reached for empty input and for any parse or format failure. The declared
        // `ParseException` is never thrown because the catch above absorbs it.
        return null;
    }
    public static String formatDateToDeviceCalender(String dateToBeFormatted) throws ParseException {
        try {
            if (StringUtil.isNotEmpty(dateToBeFormatted)) {
                Date date = simpleDateFormat.parse(dateToBeFormatted);
                // Keeps the server pattern and the US locale but moves the clock to the device
                // zone, so the result is the same instant as local server-style text.
                SimpleDateFormat formatter = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
                formatter.setTimeZone(TimeZone.getDefault());
                return formatter.format(date);
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>formatDate", e);
        }
        return null;
    }
    /**
     * Formats a given Date
     *
     * @param dateToBeFormatted     Date instance needed to be formatted
     * @return Formatted object
     */
    public static String formatToSearch(String dateToBeFormatted) throws ParseException {
        try {
            if (StringUtil.isNotEmpty(dateToBeFormatted)) {
                Date date = simpleDateFormat.parse(dateToBeFormatted);
                SimpleDateFormat formatter = new SimpleDateFormat(SEARCH_DATE_FORMAT, Locale.US);
                // GMT keeps the calendar day equal to the UTC day of the server value, not the
                // device's local day.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                formatter.format(date);
                return formatter.format(date);
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>formatDate", e);
        }
        return null;
    }
    /**
     * Formats a given Date
     *
     * @param dateToBeFormatted     Date will be parsed
     * @return Formatted object
     */
    public static String formatPickerDateWithServerDataFormat(String dateToBeFormatted) throws ParseException {
        try {
            if(StringUtil.isNotEmpty(dateToBeFormatted) && StringUtil.isNotEmpty(SEARCH_DATE_FORMAT)){
                SimpleDateFormat formatter = new SimpleDateFormat(SEARCH_DATE_FORMAT, Locale.getDefault());
                formatter.setTimeZone(TimeZone.getDefault());
                // The picker text is read as local midnight and then written as UTC. On a UTC+2
                // device, that gives 10:00:00 PM of the previous day in server form.
                Date dateUTC = formatter.parse(dateToBeFormatted);
                return simpleDateFormat.format(dateUTC);
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>formatPickerDateWithServerDataFormat", e);
        }
        return null;
    }

    /**
     * Gets string resource from its ID
     *
     * @param stringID String ID
     * @return String Object
     */
    private static String getString(int stringID) {
        // Throws when `sContext` is still null; the caller's catch turns that into a null result.
        return sContext.getResources().getString(stringID);
    }

    public static int getTimeDifference(String startDate, String endDate, String format) {
        try {
            // No locale or zone is given, so both strings are read with the device defaults.
            SimpleDateFormat sdf = new SimpleDateFormat(format);

            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);

            long diff = date2.getTime() - date1.getTime();

            // Integer division truncates toward zero: a 90-minute gap gives 1, and an end 30
            // minutes before the start gives 0. A result of 0 cannot tell a short gap from a parse
            // failure.
            return (int) (diff / (60 * 60 * 1000));
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>getTimeDifference", e);
        }

        return 0;
    }

    /**
     * Get Latest Events Date Difference from current date
     *
     * @param context  - Application context
     * @param dateText - Date to get the difference from current date
     * @return Date difference in text
     * @throws ParseException
     */
    public static String getDateDifference(Context context, String dateText) throws ParseException {
        // Unlike the other parsers here, a `ParseException` from these parse calls reaches the
        // caller.
        Logger.debug("DATE = " + dateText + ", MILLI = " + simpleDateFormat.parse(dateText).getTime());
        return getDateDifference(context, simpleDateFormat.parse(dateText).getTime());
    }

    /**
     * Get Latest Events Date Difference from current time
     *
     * @param context  - Application context
     * @param millies - Date to get the difference from current time
     * @return Date difference in text
     */
    public static String getDateDifference(Context context, long millies) {
        try {
            sContext = context;
            String durationSign = getString(R.string.ago);
            Date storedDate = new Date(millies);
            Date currentDate = new Date();

            long diffInMillisecond = currentDate.getTime() - storedDate.getTime();
            // Minutes and hours are remainders within the hour and the day. They are only reached
            // when every larger unit is below 1, so they then equal the full elapsed amount.
            long diffInMinutes = (diffInMillisecond / DateUtils.MINUTE_IN_MILLIS) % 60;
            long diffInHours = (diffInMillisecond / DateUtils.HOUR_IN_MILLIS) % 24;
            long diffInDays = diffInMillisecond / DateUtils.DAY_IN_MILLIS;
            long diffInWeeks = diffInMillisecond / DateUtils.WEEK_IN_MILLIS;
            // Months assume 30 days and years assume 12 such months, so 360 days already counts as
            // 1 year.
            long diffInMonths = diffInDays / 30;
            long diffInYears = diffInMonths / 12;

            StringBuilder builder = new StringBuilder(durationSign);
            builder.append(" ");

            // The largest unit that is at least 1 wins. For a 45-day gap, years is 0 and months is
            // 1, so the text is the "ago" word followed by "1" and the month word.
            if (diffInYears >= 1) {
                builder.append(String.valueOf(diffInYears));
                builder.append(" ");
                // The singular resource is chosen for exactly 1 or for more than 10, and the
                // plural resource for 2 through 10.
                builder.append(getString(diffInYears == 1 || diffInYears > 10 ? R.string.year : R.string.years));
            } else {
                if (diffInMonths >= 1) {
                    builder.append(String.valueOf(diffInMonths));
                    builder.append(" ");
                    builder.append(getString(diffInMonths == 1 || diffInMonths > 10 ? R.string.month : R.string.months));
                } else {
                    if (diffInWeeks >= 1) {
                        builder.append(String.valueOf(diffInWeeks));
                        builder.append(" ");
                        builder.append(getString(diffInWeeks == 1 || diffInWeeks > 10 ? R.string.week : R.string.weeks));
                    } else {
                        if (diffInDays >= 1) {
                            builder.append(String.valueOf(diffInDays));
                            builder.append(" ");
                            builder.append(getString(diffInDays == 1 || diffInDays > 10 ? R.string.day : R.string.days));
                        } else {
                            if (diffInHours >= 1) {
                                builder.append(String.valueOf(diffInHours));
                                builder.append(" ");
                                builder.append(getString(diffInHours == 1 || diffInHours > 10 ? R.string.hour : R.string.hours));
                            } else {
                                if (diffInMinutes >= 1) {
                                    builder.append(String.valueOf(diffInMinutes));
                                    builder.append(" ");
                                    builder.append(getString(diffInMinutes == 1 || diffInMinutes > 10 ? R.string.minute : R.string.minutes));
                                } else {
                                    // A time in the future makes every difference zero or
                                    // negative, so it also ends up here.
                                    builder.append(getString(R.string.less_than_minute));
                                }
                            }
                        }
                    }
                }
            }

            return builder.toString();
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>getDateDifference", e);
        }

        return null;
    }

    /**
     * Get the calendar of the given date
     *
     * @param date - Date needed to get its calendar
     * @return Calendar of the given date
     */
    public static Calendar getDateCalendar(Date date) {
        try {
            if (date != null) {
                // The calendar uses the device's default zone and locale, so fields such as the
                // hour come out in local time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                return calendar;
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>getDateCalendar", e);
        }

        return null;
    }

    public static Date getDateFromStringDate(String dateString, String format) {
        try {
            if (StringUtil.isNotEmpty(dateString) && StringUtil.isNotEmpty(format)) {
                // Parsed in the device's default time zone with English month and day names. Empty
                // input or text that does not match gives null.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
                return dateFormat.parse(dateString);
            }
        } catch (Exception e) {
            Logger.error(DateUtil.class.getName() + "=>getDateFromStringDate", e);
        }

        return null;
    }
}
