/*
 * Lists image URLs vertically in a RecyclerView backed by an ImagesAdapter. The recyclerView field
 * is set by a subclass after inflation. bind then builds a new layout manager and adapter each
 * time it is called.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import eg.org.aba.adapters.ImagesAdapter;

import java.util.List;

public class CustomImageListView extends ConstraintLayout {

    RecyclerView recyclerView;

    ImagesAdapter<String> adapter;

    private LinearLayoutManager linearLayoutManager;

    Context context;

    public CustomImageListView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(List<String> urls) {
        // A null or empty list leaves any earlier adapter and layout manager in place.
        if (urls != null && !urls.isEmpty()) {

            // Vertical orientation with reverseLayout false, so the first URL sits at the top.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            adapter = new ImagesAdapter<String>(getContext(), urls);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // Leaves scrolling to an enclosing scroll container instead of this list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

}
