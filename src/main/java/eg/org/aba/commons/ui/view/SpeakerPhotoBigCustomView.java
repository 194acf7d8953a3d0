/*
 * A horizontal strip of speaker photos. bind hands a non-empty speaker list to the adapter, sets
 * up the RecyclerView around it and hides the two arrow buttons. Both the RecyclerView and the
 * adapter fields must be set before bind; a null one makes bind throw, and the catch logs it.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.SpeakersBigListingRecyclerViewAdapter;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.models.Speaker;

import java.util.List;

public class SpeakerPhotoBigCustomView
        extends LinearLayout
{

    protected RecyclerView speakerssRecyclerView;

    protected SpeakersBigListingRecyclerViewAdapter speakersBigListingRecyclerViewAdapter;

    public SpeakerPhotoBigCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(List<Speaker> speaker) {
        try {
            // A null or empty list leaves the view as it was, arrows included.
            if (speaker != null && !speaker.isEmpty()) {
                speakersBigListingRecyclerViewAdapter.setSpeakersList(speaker);
                // Each bind creates a new layout manager and animator, replacing the earlier ones;
                // the layout manager uses the application context.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false);
                speakerssRecyclerView.setLayoutManager(mLayoutManager);
                speakerssRecyclerView.setItemAnimator(new DefaultItemAnimator());
                speakerssRecyclerView.setAdapter(speakersBigListingRecyclerViewAdapter);
                speakersBigListingRecyclerViewAdapter.notifyDataSetChanged();
                // The arrows are hidden whenever a list is shown, whatever its length.
                findViewById(R.id.leftArrowBtnCVSP).setVisibility(View.GONE);
                findViewById(R.id.rightArrowBtnCVSP).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Logger.error(getClass().getName() + "=>bind", exception);
        }
    }


}
