/*
 * Attaches a LinearSnapHelper that moves a fling exactly one item from the item at the snap point,
 * in the direction of the fling, and clamps the target to the adapter's range.
 */
package eg.org.aba.commons.ui.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtil
{
    public static void applyOneByOneScrolling(RecyclerView recyclerView) {
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper()
        {

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                // Without a snap view there is no item to step from, so the fling gets no target.
                if (centerView == null) {
                    return RecyclerView.NO_POSITION;
                }

                int position = layoutManager.getPosition(centerView);
                int targetPosition = RecyclerView.NO_POSITION;
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                // When both axes can scroll, the vertical result overwrites the horizontal one,
                // and a velocity of zero counts as forward. For example, center item 3 with
                // velocityY -500 gives 2, and with 0 gives 4.
                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                // Clamps the target into 0..count-1. Target 4 with 4 items becomes 3. If neither
                // axis scrolls, -1 becomes 0. With no items lastItem is -1, so the result is -1,
                // which equals NO_POSITION.
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
                return targetPosition;
            }
        };
        linearSnapHelper.attachToRecyclerView(recyclerView);

    }
}
