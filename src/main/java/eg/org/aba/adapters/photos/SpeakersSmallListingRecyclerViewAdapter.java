/*
 * Feeds a list of Speaker objects to a RecyclerView with one compact row layout for every
 * position. The caller supplies the list through setSpeakersList; getItemCount sizes the view from
 * it, onCreateViewHolder inflates item_view_speakers_listing_recycler_view into a
 * SpeakersPhotosSmallListingRecyclerItemView, and onBindViewHolder hands that holder the speaker
 * at its position.
 */
package eg.org.aba.adapters.photos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.list_items.photos.SpeakersPhotosSmallListingRecyclerItemView;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Speaker;

import java.util.List;

@EBean
public class SpeakersSmallListingRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Filled by the subclass's init_ from the Context passed to getInstance_ or rebind; the
     * methods here inflate from the parent's own context instead.
     */
    @RootContext
    protected Context context;
    private List<Speaker> speakersList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View Row = layoutInflater.inflate(R.layout.item_view_speakers_listing_recycler_view, parent, false);
            return new SpeakersPhotosSmallListingRecyclerItemView(Row);
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onCreateViewHolder", ex);
            // If inflation throws, the error is logged and null is returned in place of a holder.
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            SpeakersPhotosSmallListingRecyclerItemView hodler = (SpeakersPhotosSmallListingRecyclerItemView) holder;
            // Only the speaker is passed, unlike the big variant that also sends count and
            // position; a holder of any other type fails the cast and is just logged.
            hodler.bind(speakersList.get(position));
        } catch (Exception ex) {
            Logger.error(this.getClass().getName() + "=>onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        // Throws a NullPointerException until setSpeakersList has supplied a non-null list.
        return speakersList.size();
    }

    public List<Speaker> getSpeakersList() {
        return speakersList;
    }

    public void setSpeakersList(List<Speaker> speakersList) {
        // Stores the caller's list reference and does not notify observers, so later changes need
        // notifyDataSetChanged.
        this.speakersList = speakersList;
    }

}
