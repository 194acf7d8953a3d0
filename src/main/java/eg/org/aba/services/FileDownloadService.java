/*
 * An intent service that downloads the file described by MyApplication's current DownloadFile to
 * its local path and reports through that file's download handler. Progress percentages are sent
 * while bytes are written. When the request fails or throws, the failure callback runs. The
 * completed callback runs afterwards in every case, including success and the case where no file
 * is pending. Both callbacks look the DownloadFile up again from MyApplication instead of using
 * the copy read at the start.
 */
package eg.org.aba.services;

import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.DownloadFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.androidannotations.api.support.app.AbstractIntentService;

public class FileDownloadService extends AbstractIntentService {

    public FileDownloadService() {
        super(FileDownloadService.class.getSimpleName());
    }


    /**
     * Streams the response in 4096-byte chunks, writing each chunk after reporting progress for
     * it.
     */
    protected void downloadFile() {
        try {
            // Holding the service's monitor makes concurrent calls on this instance run one at a
            // time.
            synchronized (this) {
                int count;
                DownloadFile downloadFile = MyApplication.getDownloadFile();
                // When no file is pending, nothing is fetched, but the finally block still calls
                // onDownloadCompleted. The null lookup there is caught and logged.
                if (downloadFile != null) {
                    Logger.debug("The Local File Path : " + downloadFile.getFileLocalPath());
                    Logger.debug("The Remote File Path : " + downloadFile.getFilePath());
                    URL url = new URL(downloadFile.getFilePath());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    // Only HTTP 200 is downloaded. Any other code reports failure, and the finally
                    // block still reports completion after it.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        int lengthOfFile = urlConnection.getContentLength();
                        InputStream input = urlConnection.getInputStream();
                        OutputStream output = new FileOutputStream(downloadFile.getFileLocalPath());
                        byte data[] = new byte[4096];
                        int total = 0;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // getContentLength() is -1 when the size is unknown, so progress is
                            // skipped in that case. Example: with 2048 of 8192 bytes read,
                            // 2048/8192 × 100 rounds to 25.
                            if (lengthOfFile > 0) {
                                downloadFile.getFileDownloadHandler().onProgressUpdate(Math.round((float) total / lengthOfFile * 100.0F));
                            }
                            output.write(data, 0, count);
                        }
                        // These closes run only when the loop ends normally. A thrown exception
                        // goes straight to the catch block.
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (input != null) {
                            input.close();
                        }
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    } else {
                        onDownloadFailure();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>downloadFile", e);
            // Any exception, including a bad URL or an I/O error, reports failure and is then
            // followed by completion from the finally block.
            onDownloadFailure();
        } finally {
            onDownloadCompleted();
        }
    }

    /**
     * Looks up the DownloadFile again through MyApplication. If it was cleared meanwhile, the
     * exception is logged and the handler is not called.
     */
    protected void onDownloadCompleted() {
        try {
            MyApplication.getDownloadFile().getFileDownloadHandler().onDownloadCompleted();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onDownloadCompleted", e);
        }
    }

    protected void onDownloadFailure() {
        try {
            MyApplication.getDownloadFile().getFileDownloadHandler().onDownloadFailure();
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>onDownloadFailure", e);
        }
    }
}
