// Stand-in for AppMsg (com.devspark:appmsg), which no registry here serves; it shows the text as a framework Toast.
package com.devspark.appmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The message view is visible from {@link #show()} until its duration has passed.
 */
public class AppMsg {

    public static final int LENGTH_SHORT = 3000;
    public static final int LENGTH_LONG = 5000;

    public static final Style STYLE_ALERT = new Style(LENGTH_LONG, 0xffff4444);
    public static final Style STYLE_CONFIRM = new Style(LENGTH_SHORT, 0xff99cc00);
    public static final Style STYLE_INFO = new Style(LENGTH_SHORT, 0xff33b5e5);

    private final Activity activity;
    private final TextView view;
    private int duration;

    private AppMsg(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        view = new TextView(activity);
        view.setText(text);
        // The style's background is used as a raw ARGB colour here, where AppMsg's own styles hold
        // a colour resource id.
        view.setBackgroundColor(style.background);
        view.setVisibility(View.GONE);
        duration = style.duration;
    }

    public static AppMsg makeText(Activity context, CharSequence text, Style style) {
        return new AppMsg(context, text, style);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        // A Toast has only two lengths, so a duration of 5000 ms or more shows long and anything
        // less shows short, not for the exact duration.
        Toast.makeText(activity, view.getText(),
                duration >= LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setVisibility(View.GONE), duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setText(CharSequence text) {
        view.setText(text);
    }

    public View getView() {
        return view;
    }

    public static class Style {

        private final int duration;
        private final int background;

        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
