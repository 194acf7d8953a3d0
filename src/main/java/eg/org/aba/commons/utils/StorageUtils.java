/*
 * Resolves and manages files under a named folder in the public Documents directory of external
 * storage. getFilePath builds on getDirectoryPath, which creates the folder when needed. The
 * delete methods remove a file, or a directory's direct children and then the directory itself.
 * Most methods log failures and return false or null instead of throwing.
 */
package eg.org.aba.commons.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Utility class for work with storage.
 */
public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        try {
            // Only the fully mounted state counts; read-only or absent media returns false.
            String externalStorageState = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(externalStorageState);
        } catch (Exception e) {
            Logger.error(StorageUtils.class.getName() + "=>isExternalStorageAvailable", e);
            return false;
        }
    }

    /**
     * For example, ("Reports", "a", "pdf") gives the absolute path of Documents/Reports/a.pdf; if
     * the folder can't be made, getDirectoryPath returns null, the NullPointerException is caught
     * and null comes back.
     */
    public static String getFilePath(String directoryName, String fileName, String extension) {
        try {
            String documentFolderPath = getDirectoryPath(directoryName).getAbsolutePath();
            return new File(documentFolderPath + File.separator + fileName + "." + extension).getAbsolutePath();
        } catch (Exception e) {
            Logger.error(StorageUtils.class.getName() + "=>getFilePath", e);
            return null;
        }
    }

    public static boolean isFileExist(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (Exception e) {
            Logger.error(StorageUtils.class.getName() + "=>isFileExist", e);
            return false;

        }
    }

    public static File getDirectoryPath(String directoryName) {
        try {
            if (StringUtil.isNotEmpty(directoryName)) {
                File directory;
                // Environment.DIRECTORY_DOCUMENTS exists only from KitKat on, so older versions
                // build the Documents path under the storage root by hand.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    directory = new File(Environment.getExternalStorageDirectory() + "/Documents/" + directoryName);
                } else {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), directoryName);
                }
                // mkdirs also creates missing parents; a failed creation returns null rather than
                // a folder that doesn't exist.
                if (!directory.exists() && !directory.mkdirs()) {
                    Logger.debug("failed to create directory");
                    return null;
                }
                return directory;
            }
            return null;
        } catch (Exception e) {
            Logger.error(StorageUtils.class.getName() + "=>getDirectoryPath", e);
            return null;
        }
    }


    public static boolean deleteVideoDirectory(String URL) {
        if (URL != null && !URL.isEmpty()) {
            Logger.debug("VIDEO = = " + URL);
            // Drops the last path segment, so "/storage/videos/12/clip.mp4" becomes
            // "/storage/videos/12" and that whole containing directory is deleted.
            int index = URL.lastIndexOf("/");
            URL = URL.substring(0, index);
            Logger.debug("AFTER VIDEO = = " + URL);
            return deleteFile(URL);
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);

            // Only direct children are deleted, and their results are ignored; a child directory
            // that still has contents stays, which makes the final delete fail and return false.
            if (file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
                for (File item : file.listFiles()) {
                    item.delete();
                }
            }
            return file.delete();
        }
        return false;
    }


}
