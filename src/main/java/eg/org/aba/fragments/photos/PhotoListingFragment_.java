/*
 * Wires PhotoListingFragment to its layout through AndroidAnnotations. onCreate makes this
 * fragment's notifier current, registers the fragment as a listener and obtains the adapter.
 * onCreateView inflates the grid layout and onViewCreated fires the notifier. onViewChanged then
 * finds the grid and no-data views and routes grid taps to showPhotoSlidingDialog. onDestroyView
 * drops the view references but keeps the adapter.
 */
package eg.org.aba.fragments.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.PhotoListingAdapter_;

public final class PhotoListingFragment_
    extends PhotoListingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier after super.onCreate leaves the static current notifier
        // unchanged for whatever runs next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the photo layout is inflated unattached, and the
        // fragment manager adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_photos_listing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The views are recreated on the next onCreateView, so stale ones are not held here. The
        // adapter survives and the next bind reuses it.
        gridView = null;
        noDataTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained in onCreate, before any view exists, so bind can fill it as soon as the grid is
        // found. getActivity is non-null here because onCreate follows attach.
        photoListingAdapter = PhotoListingAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridView) hasViews.internalFindViewById(R.id.photoGridViewAPL));
        noDataTextView = ((TextView) hasViews.internalFindViewById(R.id.noDataTextViewAPL));
        // The click listener is attached only when the layout has the grid id. The position passed
        // on is the tapped item's index in the adapter.
        if (gridView!= null) {
            gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    PhotoListingFragment_.this.showPhotoSlidingDialog(position);
                }

            }
            );
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PhotoListingFragment>
    {


        @Override
        public PhotoListingFragment build() {
            PhotoListingFragment_ fragment_ = new PhotoListingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
