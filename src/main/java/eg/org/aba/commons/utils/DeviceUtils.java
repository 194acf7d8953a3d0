package eg.org.aba.commons.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives utility methods about Device Details
 */
public class DeviceUtils {

    /**
     * Gets Device type.
     *
     * @return Device Type
     */
    public static String getDeviceType() {
        // Returns the brand, which can differ from the manufacturer returned below.
        return Build.BRAND;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Gets Device model.
     *
     * @return Device Model
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Gets Operating System type.
     *
     * @return Operating System type
     */
    public static String getOperatingSystemType() {
        return "Android";
    }

    /**
     * Gets Operating System version.
     *
     * @return Operating System version
     */
    public static String getOperatingSystemVersion() {
        // The API level as text, for example "28", not the release name.
        return Build.VERSION.SDK_INT + "";
    }

    /**
     * Compare Versions
     *
     * @param version1 first version name
     * @param version2 second version name
     * @return 1 if version 1 is greater than verison2 and -1 if version 2 is great then verison1 and zero if both are equal
     */
    public static int compareVersionNames(String version1, String version2) {
        try {
            // Every dot-separated part must be an integer. A null input or a part such as "2-beta"
            // returns -1 through the catch, the same result as version1 being lower.
            String[] vals1 = version1.split("\\.");
            String[] vals2 = version2.split("\\.");

            List vals1List = new ArrayList<Integer>();
            List vals2List = new ArrayList<Integer>();
            for (String val1 : vals1) {
                vals1List.add(Integer.parseInt(val1));
            }
            for (String val2 : vals2) {
                vals2List.add(Integer.parseInt(val2));
            }

            // Parts compare as numbers: "1.10" against "1.9" gives 1, and "1.2" against "1.2.0"
            // gives 0.
            int i = 0;
            int vals1Length = vals1List.size();
            int vals2Length = vals2List.size();
            int length = Math.max(vals1Length, vals2Length);
            // Missing parts count as zero
            while (i < length) {
                if ((i < vals1Length ? (int) vals1List.get(i) : 0) > (i < vals2Length ? (int) vals2List.get(i) : 0)) {
                    return 1;
                } else if ((i < vals1Length ? (int) vals1List.get(i) : 0) < (i < vals2Length ? (int) vals2List.get(i) : 0)) {
                    return -1;
                } else {
                    i++;
                }
            }
        } catch (Exception e) {
            Logger.error("DeviceUtils =>compareVersionNames", e);
            return -1;
        }

        return 0;
    }
}
