/*
 * Feeds a list of Speaker objects to a RecyclerView using one row layout for every position. The
 * caller sets the list with setSpeakersList; getItemCount sizes the view from it,
 * onCreateViewHolder inflates item_view_speakers_listing into a
 * SpeakersPhotosBigListingRecyclerItemView, and onBindViewHolder passes each speaker to that
 * holder.
 */
package eg.org.aba.adapters.photos;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.annotations.EBean;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.list_items.photos.SpeakersPhotosBigListingRecyclerItemView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Speaker;

import java.util.List;

@EBean
public class SpeakersBigListingRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as given to setSpeakersList; must be non-null before the RecyclerView asks
     * for a count.
     */
    private List<Speaker> speakersList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View Row = layoutInflater.inflate(R.layout.item_view_speakers_listing, parent, false);
            return new SpeakersPhotosBigListingRecyclerItemView(Row);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onCreateViewHolder", ex);
            // When inflation throws, the error is logged and null is returned instead of a holder.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            SpeakersPhotosBigListingRecyclerItemView hodler = (SpeakersPhotosBigListingRecyclerItemView) holder;
            // Also passes the total count and the position, so a five-item list binds its last row
            // with (speaker, 5, 4); a holder of another type fails the cast and is only logged.
            hodler.bind(speakersList.get(position), getItemCount(), position);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        return speakersList.size();
    }

    public List<Speaker> getSpeakersList() {
        return speakersList;
    }

    /**
     * Does not notify observers, so a list swapped after the adapter is attached appears only
     * after notifyDataSetChanged.
     */
    public void setSpeakersList(List<Speaker> speakersList) {
        this.speakersList = speakersList;
    }
}
