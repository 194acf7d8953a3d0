// Stand-in for lib.dialog.builder, an unidentified in-house dialog module; it builds a framework AlertDialog.
package lib.dialog.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.concurrent.Callable;

public class DialogBuilder {

    private static final String TAG = "DialogBuilder";

    private final Context context;
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    private Callable<?> positiveAction;
    private Integer positiveButtonColor;
    private Integer negativeButtonColor;
    private boolean cancelable = true;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String text) {
        positiveButton = text;
        return this;
    }

    public DialogBuilder setNegativeButton(String text) {
        negativeButton = text;
        return this;
    }

    /**
     * Runs when the positive button is pressed; an exception it throws is logged.
     */
    public DialogBuilder setPositiveAction(Callable<?> action) {
        positiveAction = action;
        return this;
    }

    public DialogBuilder setPositiveButtonColor(int color) {
        positiveButtonColor = color;
        return this;
    }

    public DialogBuilder setNegativeButtonColor(int color) {
        negativeButtonColor = color;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButton, (d, which) -> runPositiveAction())
                .setNegativeButton(negativeButton, null)
                .create();
        dialog.show();
        if (positiveButtonColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveButtonColor);
        }
        if (negativeButtonColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeButtonColor);
        }
    }

    private void runPositiveAction() {
        if (positiveAction == null) {
            return;
        }
        try {
            positiveAction.call();
        } catch (Exception e) {
            Log.e(TAG, "Positive action failed", e);
        }
    }
}
