/*
 * Serializable callback for download completion, failure and progress reports.
 */
package eg.org.aba.interfaces;

import java.io.Serializable;

public interface FileDownloadHandler extends Serializable {
    void onDownloadCompleted();

    void onDownloadFailure();

    void onProgressUpdate(int progress);
}
