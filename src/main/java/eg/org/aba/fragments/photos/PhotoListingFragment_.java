package eg.org.aba.fragments.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.a.a.a.d;
import org.a.a.c.a_2;
import org.a.a.c.b_2;
import org.a.a.c.c_2;

import eg.org.aba.R;
import eg.org.aba.adapters.photos.PhotoListingAdapter_;

public final class PhotoListingFragment_
    extends PhotoListingFragment
    implements a_2, b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value is restored after onCreate, limiting the swap to init_ and the
        // superclass call.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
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
        if (contentView_ == null) {
            // Falls back to this layout when the superclass returns no view. attachToRoot is false
            // because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_photos_listing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared with the view. bind before the next onViewChanged fails inside its own catch
        // block.
        gridView = null;
        noDataTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        // The adapter is created during onCreate, before any view exists, so it is ready when bind
        // runs after the views are found.
        photoListingAdapter = PhotoListingAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a((a_2) this);
    }


    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        gridView = ((GridView) hasViews.internalFindViewById(R.id.photoGridViewAPL));
        noDataTextView = ((TextView) hasViews.internalFindViewById(R.id.noDataTextViewAPL));
        // The click listener is attached only when the layout contains the grid id.
        if (gridView!= null) {
            gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The clicked index is passed on as the photo to open first.
                    PhotoListingFragment_.this.navigateToPhotoSlidingActivity(i);
                }

            }
            );
        }
    }

    public static class FragmentBuilder_
        extends d<FragmentBuilder_, PhotoListingFragment>
    {


        @Override
        public PhotoListingFragment build() {
            PhotoListingFragment_ fragment_ = new PhotoListingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
