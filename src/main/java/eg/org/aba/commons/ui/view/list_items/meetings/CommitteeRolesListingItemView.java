/*
 * Shows one committee role as a list row: bind writes the committee name and the member's role
 * name into two text views. Those views must already be assigned, as the AndroidAnnotations
 * subclass does after inflating its layout.
 */
package eg.org.aba.commons.ui.view.list_items.meetings;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.CommitteeRole;

public class CommitteeRolesListingItemView extends LinearLayout{

    protected TextView committeeNameTextView;

    protected TextView memberTitleTextView;

    public CommitteeRolesListingItemView(Context context) {
        super(context);
    }

    public void bind(CommitteeRole committeeRole){

        if (null != committeeRole){

            try {

                // Any exception here, such as a missing committee or role, is only logged, and the
                // row keeps whatever text it had.
                committeeNameTextView.setText(committeeRole.getCommittee().getName());

                memberTitleTextView.setText(committeeRole.getRole().getName());

            }catch (Exception e){
                Logger.error(this.getClass().getName() + "=>bind", e);
            }
        }
    }
}
