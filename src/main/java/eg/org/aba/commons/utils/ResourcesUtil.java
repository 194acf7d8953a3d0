/*
 * Reads strings, string arrays, colors, drawables and dimensions through the application-wide
 * context from MyApplication, so callers need no Context of their own; convertDpToPixels scales
 * density-independent pixels using the current display metrics.
 */
package eg.org.aba.commons.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import eg.org.aba.commons.MyApplication;

public class ResourcesUtil {
    public static String loadStringByResId(int resID) {
        return MyApplication.getContext().getString(resID);
    }

    public static String[] loadStringArrayByResId(int resID) {
        return MyApplication.getContext().getResources().getStringArray(resID);
    }

    public static int loadColorByResId(int resID) {
        return MyApplication.getContext().getResources().getColor(resID);
    }

    public static Drawable loadDrawbleByResId(int resID) {
        return MyApplication.getContext().getResources().getDrawable(resID);
    }

    public static float loadDimenByResId(int resID) {
        return MyApplication.getContext().getResources().getDimension(resID);
    }

    public static int convertDpToPixels(float dp) {
        Resources resources = MyApplication.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // applyDimension multiplies dp by the display density, and the cast then truncates: 10 dp
        // at density 1.5 gives 15, while 3 dp at density 1.33 gives 3.99, cut down to 3.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) px;
    }

}
