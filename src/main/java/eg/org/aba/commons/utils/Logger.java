/*
 * Logging facade. info, debug and warn discard their input. Both error overloads send only the
 * Throwable to Crashlytics, so error's message and TAG go unused.
 */
package eg.org.aba.commons.utils;

import com.crashlytics.android.Crashlytics;

import eg.org.aba.R;

public class Logger
{
    public static final String TAG = ResourcesUtil.loadStringByResId(R.string.app_name);

    public static void info(String msg)
    {
    }

    public static void debug(String msg)
    {
    }

    public static void warn(String msg)
    {
    }

    public static void error(String msg, Throwable e)
    {
        Crashlytics.logException(e);
    }

    public static void error(Throwable e)
    {
        Crashlytics.logException(e);

    }
}
