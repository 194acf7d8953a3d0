/*
 * A settings row with an icon, a title, an optional help line, a count badge and an arrow, styled
 * from the CustomSettingItem XML attributes. The constructors that take attributes read them into
 * styledAttributes. initViews later applies them to the child views and recycles the array, so it
 * must run after the views are assigned and only once. bind and setCount change the icon, title
 * and badge at run time.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;

public class SettingItemCustomView
        extends LinearLayout
{

    IconicsTextView iconTextView;

    TextView titleTextView;

    TextView helpTextView;

    TextView countTextView;

    TypedArray styledAttributes;

    /**
     * These private fields are never assigned in this class, so they hold false or 0 and serve
     * only as defaults when an attribute is missing.
     */
    private boolean font;

    private int iconColor;
    private int textColor;
    private boolean hideArrow;
    private boolean bold;

    public SettingItemCustomView(Context context) {
        super(context);
    }

    public SettingItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(attrs);
    }

    public SettingItemCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttrs(attrs);
    }

    private void parseAttrs(AttributeSet attrs) {
        // The array is obtained here but read later, in initViews; with the one-argument
        // constructor it stays null.
        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSettingItem);
    }

    protected void initViews() {
        try {

            // set it true when you want to enable the fontawesome styling
            boolean fontAwesomeStyle = styledAttributes.getBoolean(R.styleable.CustomSettingItem_si_font_awesome, font);
            setFontAwesomeStyle(fontAwesomeStyle);

            iconTextView.setText(styledAttributes.getString(R.styleable.CustomSettingItem_si_icon));
            titleTextView.setText(styledAttributes.getString(R.styleable.CustomSettingItem_si_title));
            setIconColor(styledAttributes.getColor(R.styleable.CustomSettingItem_si_icon_color, iconColor));
            setTextColor(styledAttributes.getColor(R.styleable.CustomSettingItem_si_title_color, textColor));
            setHelpText(styledAttributes.getString(R.styleable.CustomSettingItem_si_hint));
            setHideArrow(styledAttributes.getBoolean(R.styleable.CustomSettingItem_si_hide_arrow, hideArrow));
            setBold(styledAttributes.getBoolean(R.styleable.CustomSettingItem_si_bold, bold));
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>initViews", exception);
        } finally {
            // recycle the typedarray
            if (styledAttributes != null) {
                // A recycled array must not be read again, so a second call to initViews would
                // fail and be logged.
                styledAttributes.recycle();
            }
        }
    }

    public void setFontAwesomeStyle(boolean fontAwesomeStyle) {
        Typeface font = null;
        if (fontAwesomeStyle) {
            try {
                // The typeface is loaded from the current activity's assets. If that lookup
                // throws, the exception is logged and the icon keeps its typeface.
                font = Typeface.createFromAsset(MyApplication.getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
                iconTextView.setTypeface(font);
            } catch (Exception exception) {
                Logger.error(getClass().getName() + "=>setFontAwesomeStyle", exception);
            }
        }
    }

    public void bind(String icon, int iconColor, String title) {
        // A null icon or title makes bind do nothing, including the icon color.
        if (icon != null && title != null) {
            try {
                iconTextView.setText(icon);
                iconTextView.setTextColor(iconColor);
                titleTextView.setText(title);
            } catch (Exception exception) {
                Logger.error(getClass().getName() + "=>bind", exception);
            }
        }
    }

    public void setCount(int count) {
        try {
            // Only positive counts show the badge; 0 or a negative value hides it, and it takes no
            // space.
            if (count > 0) {
                countTextView.setText(String.valueOf(count));
                countTextView.setVisibility(View.VISIBLE);
            } else {
                countTextView.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>bind", exception);
        }
    }

    private void setIconColor(int iconColor) {
        // 0 is the default passed in when the attribute is absent, so 0 keeps the layout's color;
        // the title color below uses the same check.
        if (iconColor != 0) {
            try {
                iconTextView.setTextColor(iconColor);
            } catch (Exception exception) {
                Logger.error(getClass().getName() + "=>setIconColor", exception);
            }
        }
    }

    private void setTextColor(int textColor) {
        if (textColor != 0) {
            try {
                titleTextView.setTextColor(textColor);
            } catch (Exception exception) {
                Logger.error(getClass().getName() + "=>setIconColor", exception);
            }
        }
    }

    private void setHelpText(String helpText) {
        try {
            // A non-null hint sets the text but does not make the view visible again; null hides
            // the view.
            if (helpText != null) {
                helpTextView.setText(helpText);
            } else
                helpTextView.setVisibility(GONE);
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>setIconColor", exception);
        }
    }

    private void setHideArrow(boolean hideArrow) {
        try {
            // The arrow is looked up by id on each call; if the layout lacks it, the
            // NullPointerException is logged.
            findViewById(R.id.arrowIconCVSI).setVisibility(hideArrow ? GONE : VISIBLE);
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>setHideArrow", exception);
        }
    }

    private void setBold(boolean bold) {
        // Bold is added on top of the current typeface; false leaves the style unchanged rather
        // than removing bold.
        if (bold) {
            try {
                titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            } catch (Exception exception) {
                Logger.error(getClass().getName() + "=>setHideArrow", exception);
            }
        }
    }
}
