/*
 * Thin wrappers over a caller-supplied SharedPreferences. Each write opens an editor, makes its
 * change and calls apply, which updates the in-memory values at once and writes to disk in the
 * background. Reads return fixed defaults (null, 0, false) when a key is absent, so a stored 0 or
 * false can't be told apart from a missing key.
 */
package eg.org.aba.commons.utils;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

public class SharedPreferenceUtils {

    public static void save(SharedPreferences mPrefs, String key, String value) {
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void save(SharedPreferences mPrefs, String key, int value) {
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static void save(SharedPreferences mPrefs, String key, boolean value) {
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * All entries share one editor and one apply, so they land together; a null or empty map
     * writes nothing, and a null value removes its key, since putString with null acts as a
     * remove.
     */
    public static void saveBatch(SharedPreferences mPrefs, Map<String, String> entities) {
        try {
            if (entities != null && !entities.isEmpty()) {
                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                for (Map.Entry<String, String> entity : entities.entrySet()) {
                    prefsEditor.putString(entity.getKey(), entity.getValue());
                }
                prefsEditor.apply();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * The contains check avoids opening an editor and applying when the key is absent.
     */
    public static void deleteByKey(SharedPreferences mPrefs, String key) {
        if (mPrefs.contains(key)) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.remove(key);
            prefsEditor.apply();
        }
    }

    /**
     * All keys go into one editor, so the removals are applied together; keys that aren't present
     * are skipped.
     */
    public static void deleteBatch(SharedPreferences mPrefs, List<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            for (String key : keys)
                if (mPrefs.contains(key))
                    prefsEditor.remove(key);
            prefsEditor.apply();
        }
    }

    /**
     * Clears all data of the given preferences.
     */
    public static void clearAllData(SharedPreferences mPrefs) {
        if (mPrefs != null) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.clear();
            prefsEditor.apply();
        }
    }

    public static String findByKey(SharedPreferences mPrefs, String key) {
        return mPrefs.getString(key, null);
    }

    /**
     * Reading a key that was stored under another type makes SharedPreferences throw
     * ClassCastException, and nothing here catches it.
     */
    public static int findIntByKey(SharedPreferences mPrefs, String key) {
        return mPrefs.getInt(key, 0);
    }

    public static boolean findBooleanByKey(SharedPreferences mPrefs, String key) {
        return mPrefs.getBoolean(key, false);
    }

}
