/*
 * Wraps an ExpandableTextView in a LinearLayout and sets its text through bind. The inner view is
 * assigned by a subclass after inflation, and if it is not there yet the failure is logged instead
 * of thrown.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import eg.org.aba.commons.utils.Logger;

public class CustomExpandableTextView extends LinearLayout {

    protected ExpandableTextView expandableTextView;

    public CustomExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String text) {
        try {
            expandableTextView.setText(text);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

}
