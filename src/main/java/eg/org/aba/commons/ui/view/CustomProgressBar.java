/*
 * A plain RelativeLayout with only a Context constructor, so it is created in code rather than
 * from XML.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CustomProgressBar extends RelativeLayout {

    public CustomProgressBar(Context context) {
        super(context);
    }
}
