/*
 * Shows a caller-supplied view inside an AlertDialog hosted by a platform DialogFragment. Callers
 * get a new fragment from getInstance, give it the view and the outside-touch and transparency
 * options through the setters, then call show. onCreateDialog reads those fields when it builds
 * the dialog, so the setters must run before show. A fragment that has no custom view at onCreate
 * dismisses itself instead of showing.
 */
package eg.org.aba.fragments.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import eg.org.aba.R;

public class CustomDialogFragment extends DialogFragment{

    /**
     * Each getInstance call overwrites this, so it refers only to the most recently created
     * fragment.
     */
    private static CustomDialogFragment instance;
    private boolean cancelOnTouch = true;
    private boolean isTransparent = false;
    private View customView;

    public static CustomDialogFragment getInstance() {
        instance = new CustomDialogFragment();
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the transaction while this fragment is already attached, so a second show on the
        // same instance adds no duplicate dialog.
        if (!isAdded())
            super.show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom view and options are not saved with the fragment. One that the system
        // restores, after a rotation for example, has none, so it closes instead of showing empty.
        if (customView == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(customView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogFragmentStyle;
        if (isTransparent) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setCancelOnTouch(boolean cancelOnTouch) {
        this.cancelOnTouch = cancelOnTouch;
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }
}
