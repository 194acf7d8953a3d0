/*
 * Binds each Meeting to an UpcomingMeetingsListingItemView_ row by naming both classes to
 * BaseListAdapter, the same model class as the latest-meetings adapter but with a different row
 * view.
 */
package eg.org.aba.adapters.meetings;

import org.androidannotations.annotations.EBean;

import eg.org.aba.adapters.common.BaseListAdapter;
import eg.org.aba.commons.ui.view.list_items.meetings.UpcomingMeetingsListingItemView_;
import eg.org.aba.models.Meeting;

@EBean
public class UpcomingMeetingsListingAdapter extends BaseListAdapter<Meeting> {

    @Override
    protected Class<?> getItemViewClass() {
        return UpcomingMeetingsListingItemView_.class;
    }

    @Override
    protected Class<Meeting> getModelClass() {
        return Meeting.class;
    }
}
