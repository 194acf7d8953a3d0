/*
 * A LinearLayoutManager whose smooth scrolling runs at a fixed time per inch of screen.
 * smoothScrollToPosition builds a LinearSmoothScroller that asks this manager for the scroll
 * direction and uses a slower speed than the default, then starts it at the requested position.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Time to scroll one inch. LinearSmoothScroller's default is 25, so scrolls here take eight
     * times as long.
     */
    private static final float MILLISECONDS_PER_INCH = 200f;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the layout manager's own direction logic so orientation and reversed
                // layouts are handled.
                return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts the per-inch time to milliseconds per pixel. For example, at a
                // densityDpi of 320 this gives 200/320 = 0.625 ms per pixel, so an 800 px scroll
                // takes about 500 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
