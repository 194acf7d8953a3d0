/*
 * Binds each Meeting to a LatestMeetingsListingItemView_ row by naming both classes to the
 * BaseListAdapter it extends, which holds any list handling.
 */
package eg.org.aba.adapters.meetings;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.meetings.LatestMeetingsListingItemView_;
import eg.org.aba.models.Meeting;

@EBean
public class LatestMeetingsListingAdapter extends BaseListAdapter<Meeting> {

    @Override
    protected Class<?> getItemViewClass() {
        return LatestMeetingsListingItemView_.class;
    }

    @Override
    protected Class<Meeting> getModelClass() {
        return Meeting.class;
    }
}
