/*
 * LinearLayout base for the contact support view; onTextClicked does nothing here, and
 * ContactSupportCustomView_ calls it when its text view is clicked.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ContactSupportCustomView extends LinearLayout {

    public ContactSupportCustomView(Context context) {
        super(context);
    }

    public ContactSupportCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onTextClicked(){

    }
}
