package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that zooms with a two-finger pinch, between its normal size and MAX_SCALE times it,
 * around its centre. It is an ordinary ImageView otherwise, so Glide loads into it directly.
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleGestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The whole view is scaled, so the pivot stays at its centre.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is kept, so the detector sees the whole gesture from its first finger down.
        // A parent ViewPager still intercepts horizontal swipes before they arrive here.
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }
}
