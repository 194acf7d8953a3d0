/*
 * A LinearLayout button with an icon and a text label, styled from the CustomButton XML attributes
 * for text, icon, background color, text color, sizes, vertical layout and bold. The constructors
 * only obtain the styled attributes; initViews applies and recycles them, so it needs
 * buttonLayout, iconTextView and buttonTextView assigned first and may run only once. Each setter
 * logs and ignores failures, and most treat 0, null or false as leave as is, so a setting can be
 * applied but not undone through them.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.commons.utils.Logger;

public class CustomButton extends LinearLayout {
    /**
     * These fields stay 0 or false and serve only as attribute defaults, which the setters treat
     * as no change, so an attribute left out of the XML leaves that part as inflated.
     */
    private int buttonColor;
    private int textColor;
    private int textSize;
    private int iconSize;
    /**
     * Set by every setButtonColor call, including one with color 0 that changes nothing.
     */
    private boolean hasColor = false;
    private boolean iconAboveText = false;
    private boolean bold = false;

    protected LinearLayout buttonLayout;

    protected IconicsTextView iconTextView;

    protected TextView buttonTextView;

    /**
     * Held from the constructor until initViews recycles it; a recycled TypedArray must not be
     * read again.
     */
    TypedArray styledAttributes;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(attrs);
    }

    private void parseAttrs(AttributeSet attrs) {
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomButton);
    }

    /**
     * The finally block recycles the attributes even when reading them fails, so a second call
     * reads a recycled array and throws.
     */
    protected void initViews() {
        try {
            setButtonText(styledAttributes.getString(R.styleable.CustomButton_cb_text));
            setButtonIcon(styledAttributes.getString(R.styleable.CustomButton_cb_icon));
            setButtonColor(styledAttributes.getColor(R.styleable.CustomButton_cb_color, buttonColor));
            setButtonTextColor(styledAttributes.getColor(R.styleable.CustomButton_cb_text_color, textColor));
            // Sizes are read as plain integers, not dimensions; e.g. cb_text_size 16 passes 16 to
            // setTextSize, which takes it as sp.
            setButtonTextSize(styledAttributes.getInt(R.styleable.CustomButton_cb_text_size, textSize));
            setButtonIconSize(styledAttributes.getInt(R.styleable.CustomButton_cb_icon_size, iconSize));
            setIconAboveText(styledAttributes.getBoolean(R.styleable.CustomButton_cb_vertical, iconAboveText));
            setTextBold(styledAttributes.getBoolean(R.styleable.CustomButton_cb_weight_bold, bold));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>initViews", ex);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * The icon follows setButtonIcon's rule, so a null icon keeps the current one.
     */
    public void setTextAndIcon(String text, String icon) {
        try {
            setButtonText(text);
            setButtonIcon(icon);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>setTextAndIcon", ex);
        }
    }

    public void setButtonText(String buttonText) {
        try {
            buttonTextView.setText(buttonText);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>setButtonText", ex);
        }
    }

    /**
     * A null icon leaves the current icon in place, while an empty string clears it.
     */
    public void setButtonIcon(String buttonIcon) {

        if (buttonIcon != null) {
            try {
                iconTextView.setText(buttonIcon);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setButtonText", ex);
            }
        }
    }

    /**
     * Color 0, fully transparent, counts as no color, so the text cannot be made transparent here;
     * the icon always takes the same color as the text.
     */
    public void setButtonTextColor(int color) {
        if (color != 0) {
            try {
                buttonTextView.setTextColor(color);
                iconTextView.setTextColor(color);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setButtonTextColor", ex);
            }
        }
    }

    /**
     * Color 0 leaves the current background as it is.
     */
    public void setButtonColor(int color) {
        try {
            hasColor = true;
            if (color != 0)
                buttonLayout.setBackgroundColor(color);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>setButtonColor", ex);
        }
    }

    public void setButtonTextSize(int textSize) {
        if (textSize != 0)
            try {
                buttonTextView.setTextSize(textSize);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setButtonTextSize", ex);
            }
    }

    public void setButtonIconSize(int iconSize) {
        if (iconSize != 0)
            try {
                iconTextView.setTextSize(iconSize);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setButtonIconSize", ex);
            }
    }

    /**
     * Only switches to vertical, and false changes nothing; the text gets a 5 px top margin with
     * wrap-content size.
     */
    public void setIconAboveText(boolean isAbove) {
        if (isAbove)
            try {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 5, 0, 0);
                buttonTextView.setLayoutParams(params);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setIconAboveText", ex);
            }
    }

    /**
     * Only applies bold, and false keeps the current typeface; a null typeface with BOLD makes the
     * platform use its default bold face.
     */
    public void setTextBold(boolean isBold) {
        if(isBold)
            try {
                buttonTextView.setTypeface(null, Typeface.BOLD);
            } catch (Exception ex) {
                Logger.error(this.getClass().getName() + "=>setIconAboveText", ex);
            }
    }
}
