/*
 * Adds intent handling and thread hand-off to FileDownloadService. An intent with action
 * "downloadFile" runs the download on the service's worker thread. The completion and failure
 * callbacks are each posted to the UI thread, so the download handler is always invoked on the
 * main thread. IntentBuilder_ builds the intent that selects this action.
 */
package eg.org.aba.services;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ServiceIntentBuilder;
import org.androidannotations.api.UiThreadExecutor;

public final class FileDownloadService_
    extends FileDownloadService
{

    public final static String ACTION_DOWNLOAD_FILE = "downloadFile";


    public static FileDownloadService_.IntentBuilder_ intent(Context context) {
        return new FileDownloadService_.IntentBuilder_(context);
    }

    /**
     * The parent's handling runs first. After that, a null intent or any other action does
     * nothing.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        if (intent == null) {
            return ;
        }
        String action = intent.getAction();
        if (ACTION_DOWNLOAD_FILE .equals(action)) {
            super.downloadFile();
            return ;
        }
    }

    @Override
    protected void onDownloadCompleted() {
        // The callback is posted with delay 0 and an empty id. The failure callback is posted
        // before the completion callback, so the failure callback runs first.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FileDownloadService_.super.onDownloadCompleted();
            }

        }, 0L);

    }

    @Override
    protected void onDownloadFailure() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FileDownloadService_.super.onDownloadFailure();
            }
        }, 0L);

    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, FileDownloadService_.class);
        }

        /**
         * Sets the intent action to "downloadFile". Without it, onHandleIntent ignores the intent.
         */
        public FileDownloadService_.IntentBuilder_ downloadFile() {
            action(ACTION_DOWNLOAD_FILE);
            return this;
        }

    }

}
