package eg.org.aba.commons.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import lib.dialog.builder.DialogBuilder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.devspark.appmsg.AppMsg;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;

import java.util.concurrent.Callable;

/**
 * Gives utility methods about displaying Customized Messages and dialogues
 */

public class CustomMessagesUtil {

    /**
     * Holds the last message shown by showNewToast, so isAppMessageShowing can drop a second
     * request while that one is still visible. The other toast helpers never set it, so they do
     * not block each other or this one.
     */
    private static AppMsg appMsg;

    /**
     * Displays Default error message
     *
     * @param context Application context
     */
    public static void showDefaultErrorMessageToast(Context context) {
        // The default error toast uses the shared error title string as its body text.
        showErrorMessageToast(context, ResourcesUtil.loadStringByResId(R.string.error_alert_title_text));
    }

    /**
     * Displays error message with custom content
     *
     * @param context   Application context
     * @param alertText Alert Content Text
     */
    public static void showErrorMessageToast(Context context, String alertText) {
        try {
            // Each public toast wrapper catches and logs its own exceptions, so a failing toast
            // never reaches the caller.
            showToast(context, AppMsg.STYLE_ALERT, alertText);
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showErrorMessageToast", e);
        }
    }

    /**
     * Displays custom info message
     *
     * @param context   Application context
     * @param alertText Alert Content Text
     */
    public static void showInfoMessageToast(Context context, String alertText) {
        try {
            showToast(context, AppMsg.STYLE_INFO, alertText);
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showInfoMessageToast", e);
        }
    }

    /**
     * Displays custom Success message
     *
     * @param context   Application context
     * @param alertText Alert Content Text
     */
    public static void showSuccessMessageToast(Context context, String alertText) {
        try {
            showToast(context, AppMsg.STYLE_CONFIRM, alertText);
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showSuccessMessageToast", e);
        }
    }

    /**
     * Displays custom App Message
     *
     * @param context     Application context
     * @param messageType Message type
     * @param alertText   Alert Content Text
     */

    private static void showToast(Context context, AppMsg.Style messageType, String alertText) {
        try {
            // A null context or empty text shows nothing and raises nothing.
            if (context != null && StringUtil.isNotEmpty(alertText)) {
                // AppMsg attaches to an Activity, so the context is cast. A context that is not an
                // Activity throws ClassCastException, which is caught and logged below.
                AppMsg.makeText((Activity) context, alertText, messageType).show();
            }
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showToast", e);
        }
    }

    /**
     * Displays custom message unless one is already showing
     *
     * @param context     Application context
     * @param messageType Message type
     * @param alertText   Alert Content Text
     * @param time        Display duration
     */
    private static void showNewToast(Context context, AppMsg.Style messageType, String alertText, int time) {
        try {
            // Only one message from this path is shown at a time. A request made while the
            // previous one is visible is dropped, not queued.
            if (!isAppMessageShowing()) {
                if (context != null && StringUtil.isNotEmpty(alertText)) {
                    // The message is built on MyApplication.getActivity(), not on the passed
                    // context. The context only decides whether anything is shown at all.
                    appMsg = AppMsg.makeText(MyApplication.getActivity(), alertText, messageType);
                    appMsg.setDuration(time);
                    appMsg.setText(alertText);
                    appMsg.show();
                }
            }
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showNewToast", e);
        }
    }

    /**
     * Check if AppMsg is already shown
     *
     * @return Boolean indicating whether AppMsg is showing or not
     */
    private static boolean isAppMessageShowing() {
        // A null appMsg means nothing has been shown yet, and that counts as not showing.
        return (appMsg != null && appMsg.getView().getVisibility() == View.VISIBLE);
    }

    /**
     * Displays new custom info message
     *
     * @param context       - Application context
     * @param alertText     - Alert Content Text
     * @param time - display duration
     */
    public static void showNewInfoMessageToast(Context context, String alertText, int time) {
        try {
            showNewToast(context, AppMsg.STYLE_INFO, alertText, time);
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showNewInfoMessageToast", e);
        }
    }

    /**
     * Displays Error Alert popup with specific Title and OK button
     *
     * @param context       - Application context.
     * @param alertTitle    - Alert popup title.
     * @param alertText     - Alert popup Content.
     * @param okButtonTitle - Confirmation button title.
     * @param callback      - Callback to be invoked.
     */
    public static void showAlertBox(Context context, String alertTitle, String alertText, String okButtonTitle,
                                    Callable<Object> callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(alertTitle);
            builder.setMessage(alertText);

            builder.setCancelable(true);
            // The dialog is cancelled before the callback runs, so the callback sees it already
            // closed. The callback is optional, and its exceptions are printed, not rethrown.
            builder.setPositiveButton(okButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    try {
                        if (callback != null) {
                            callback.call();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showAlertBox", e);
        }
    }

    /**
     * Display a two sided alert box
     *
     * @param context           - Application context.
     * @param alertTitle        - Alert box title.
     * @param alertText         - Alert box content.
     * @param okButtonTitle     - Confirmation button title.
     * @param cancelButtonTitle - Cancel button title.
     * @param callback          - Callback to be invoked.
     */
    public static void showConfirmDialog(Context context, String alertTitle, String alertText, String okButtonTitle, String cancelButtonTitle, final Callable<Object> callback) {
        // The positive button calls callback with no null check, so callback must be supplied. The
        // negative button only dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_alert)
                .setTitle(alertTitle)
                .setMessage(alertText)
                .setPositiveButton(okButtonTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            callback.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(cancelButtonTitle, null)
                .create();
        // The buttons are styled from onShow, once the dialog has created them. Moving this
        // styling before show() would find no buttons to style.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.members_offers_details_header_background));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesUtil.loadColorByResId(R.color.black));
                // The value 15 is read in scaled pixels (sp), the TextView default unit.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(15);

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(ResourcesUtil.loadColorByResId(R.color.app_secondary_color));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesUtil.loadColorByResId(R.color.white));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
            }
        });
        dialog.show();

    }

    /**
     * Display a two sided alert box
     *
     * @param context              - Application context.
     * @param title                - Action Text
     * @param message              - Alert Content Text
     * @param positiveButtonText   - Right Button Text
     * @param negativeButtonText   - Left Button Text
     * @param positiveButtonAction - Right Button Action
     */
    public static void showInfoDialog(Context context, String title, String message,
                                      String positiveButtonText, String negativeButtonText, Callable<Object> positiveButtonAction) {
        try {
            // Nothing is shown for a null context or an empty message. An empty title is still
            // allowed.
            if (context != null && StringUtil.isNotEmpty(message)) {
                DialogBuilder dialogBuilder = new DialogBuilder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveButtonText)
                        .setNegativeButton(negativeButtonText)
                        .setPositiveAction(() -> {
                            // The callback's result is discarded and null is returned in its
                            // place.
                            positiveButtonAction.call();
                            return null;
                        })
                        .setPositiveButtonColor(ResourcesUtil.loadColorByResId(R.color.black))
                        .setNegativeButtonColor(ResourcesUtil.loadColorByResId(R.color.black))
                        .setCancelable(false);
                dialogBuilder.show();
            }
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showInfoDialog", e);
        }
    }

    /**
     * Displays Success Alert popup with specific Title and OK button
     *
     * @param context     - Application context
     * @param alertText   - Alert popup Title
     * @param contentText - Alert popup Content
     */
    public static void showSuccessDialog(Context context, String alertText, String contentText) {
        // This overload has no confirm listener. The user closes it by tapping outside or pressing
        // back. Empty content shows nothing, even when a title is given.
        if (context != null && StringUtil.isNotEmpty(contentText)) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText(alertText);
            sweetAlertDialog.setContentText(contentText);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.show();
        }
    }

    /**
     * Displays Success Alert popup with specific Title and OK button
     *
     * @param context     - Application context.
     * @param alertText   - Alert popup Title.
     * @param contentText - Alert popup Content.
     */
    public static void showSuccessDialog(Context context, String alertText, String contentText, String okButton, final Callable callback) {
        try {
            if (context != null && StringUtil.isNotEmpty(contentText)) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(alertText);
                sweetAlertDialog.setContentText(contentText);
                sweetAlertDialog.setConfirmText(okButton);
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        try {
                            // The callback is optional, and its exceptions are logged, not
                            // rethrown.
                            if (callback != null) {
                                callback.call();
                            }
                        } catch (Exception e) {
                            // Here getClass() is the anonymous listener class, so this log tag
                            // names that class, not CustomMessagesUtil.
                            Logger.error(getClass().getName() + "=>", e);
                        }
                    }
                });
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.show();
            }
        } catch (Exception e) {
            Logger.error(CustomMessagesUtil.class.getName() + "=>showSuccessDialog", e);
        }
    }

    /**
     * Displays Error Alert popup with specific Title and OK button
     *
     * @param context     - Application context.
     * @param contentText - Alert popup Content.
     */
    public static void showErrorDialog(Context context, String contentText) {
        if (context != null && StringUtil.isNotEmpty(contentText)) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            // The title is always the shared error title string. Only the content varies.
            sweetAlertDialog.setTitleText(ResourcesUtil.loadStringByResId(R.string.error_alert_title_text));
            sweetAlertDialog.setContentText(contentText);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.show();
        }
    }

    /**
     * Display a two actions alert box
     *
     * @param context               - Application context.
     * @param title                 - Alert box title.
     * @param message               - Alert box content.
     * @param positiveActionText    - positive action button title.
     * @param negativeActionText    - negative action button title.
     * @param positiveActionCallBak - callback subscribed for positive action to be invoked.
     * @param negativeActionCallBk  - callback subscribed for negative action to be invoked.
     */
    public static void showDialogWithTwoActions(Context context, String title, String message,
                                                String positiveActionText, String negativeActionText,
                                                final Callable<Object> positiveActionCallBak,
                                                final Callable<Object> negativeActionCallBk) {
        // Both buttons call their callback with no null check, so both callbacks must be supplied.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveActionText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            positiveActionCallBak.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(negativeActionText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            negativeActionCallBk.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /***
     * Displays the app update dialog
     *
     * @param context     Application context
     * @param isForced    Indicating whether update would be optional or forced
     * @param downloadURL URL opened for the update
     */
    public static void showAppUpdateConfirmationDialog(Context context, boolean isForced, String downloadURL) {
        try {
            AlertDialog.Builder uiDialog = new AlertDialog.Builder(context);

            // In forced mode the dialog cannot be cancelled and has no negative button, so the
            // update button is the only way out.
            uiDialog.setTitle(ResourcesUtil.loadStringByResId(R.string.update_popup_title))
                    .setCancelable(!isForced)
                    .setMessage(MyApplication.getFireBaseRemoteConfig().getString("app_update_text"))
                    .setPositiveButton(ResourcesUtil.loadStringByResId(R.string.update_button), (dialog, which) -> {
                        // The browser is opened before the app is terminated, so the download page
                        // is launched first.
                        CommonIntentActions.openBrowser(context, downloadURL);

                        // Only a forced update ends the app. An optional update leaves it running
                        // after the browser opens.
                        if (isForced) {
                            CommonIntentActions.terminateApp(context);
                        }
                    });

            if (!isForced) {
                uiDialog.setNegativeButton(ResourcesUtil.loadStringByResId(R.string.thanks_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            uiDialog.show();
        } catch (Exception e) {
            Logger.error("CustomMessagesUtil =>showAppUpdateConfirmationDialog", e);
        }
    }
}
