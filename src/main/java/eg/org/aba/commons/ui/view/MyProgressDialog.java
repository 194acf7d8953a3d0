/*
 * Keeps one shared progress dialog in a static field. show() builds and shows a new dialog holding
 * only a progress bar when none is currently showing, and dismissDialog() hides it. Going through
 * these static methods means repeated show calls do not stack dialogs.
 */
package eg.org.aba.commons.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import eg.org.aba.R;

public class MyProgressDialog extends Dialog {

    public static MyProgressDialog progressDialog;

    public MyProgressDialog(Context context) {
        super(context, R.style.ProgressDialogCenter);
    }


    /**
     * to show progress dialog
     */
    public static MyProgressDialog show(Context context, boolean cancelable) {
        try {
            // A dialog that is already showing is returned unchanged, even when the cancelable
            // flag passed now differs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new MyProgressDialog(context);
                progressDialog.setTitle("");
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);

                // The dialog's whole content is the progress bar view, sized to wrap its content.
                CustomProgressBar customProgressBar = CustomProgressBar_.build(context);
                progressDialog.addContentView(customProgressBar, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.e(MyProgressDialog.class.getSimpleName(), e.getMessage());
        }
        return progressDialog;
    }

    /**
     * dismiss the progress dialog
     */
    public static void dismissDialog() {
        try {
            // If show() was never called the field is null, and the resulting exception is only
            // logged.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(MyProgressDialog.class.getSimpleName(), e.getMessage());
        }
    }
}
