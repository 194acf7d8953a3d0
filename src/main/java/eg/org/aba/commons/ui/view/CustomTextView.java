/*
 * A TextView that runs a phone, e-mail or browser action on its own text when tapped, chosen by an
 * integer read from the ctv_action attribute. setCustomActionEnabled switches that action on or
 * off at run time. The setTextAppearance overrides swap resource 0 for ClickableTextViewStyle. The
 * constructor's work sits in a try block, so an error there is logged and can leave the view
 * without its click handler.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.utils.CommonIntentActions;
import eg.org.aba.commons.utils.Logger;

public class CustomTextView extends TextView {

    /**
     * Stays 0 when ctv_action is absent, and 0 reaches the default branch, so the click does
     * nothing.
     */
    private int textViewType;

    private boolean isSmart = false;

    /**
     * True by default. When false, taps are ignored even if an action type is set.
     */
    private boolean customActionEnabled = true;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // properties applied through style must be applied
            int textColor = this.getCurrentTextColor();

            TypedArray arr = this.getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            this.parseAttributes(arr);
            arr.recycle();

            // Reapply style applied to properties
            this.setTextColor(textColor);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!customActionEnabled) return;
                    // 1 = phone, 2 = e-mail, 3 = link
                    switch (textViewType) {
                        case 1:
                            // Uses the text as shown at tap time, so a later setText changes the
                            // target of the action.
                            CommonIntentActions.call(getContext(), CustomTextView.super.getText().toString());
                            break;
                        case 2:
                            CommonIntentActions.sendEmail(getContext(), CustomTextView.super.getText().toString());
                            break;
                        case 3:
                            CommonIntentActions.openBrowser(getContext(), CustomTextView.super.getText().toString());
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>CustomTextView", e);
        }


    }

    private void parseAttributes(TypedArray arr) {
        try {
            // isSmart is false here, so the value comes from ctv_action with the current
            // textViewType (0) as the fallback.
            this.textViewType = this.isSmart ? this.getTextType() : arr.getColor(R.styleable.CustomTextView_ctv_action, this.textViewType);

            Logger.debug("TextView Type =  = = " + this.textViewType);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>parseAttributes", e);
        }
    }

    public int getTextType() {
        Logger.debug("Not Implemented Yet");
        return 0;
    }

    public void setText(String text) {
        super.setText(text);
    }


    @Override
    public void setTextAppearance(int resid) {
        // Resource 0 falls back to ClickableTextViewStyle, so the view always gets some text
        // style.
        super.setTextAppearance(resid == 0 ? R.style.ClickableTextViewStyle : resid);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid == 0 ? R.style.ClickableTextViewStyle : resid);
    }

    public void setCustomActionEnabled(boolean customActionEnabled) {
        this.customActionEnabled = customActionEnabled;
    }
}
