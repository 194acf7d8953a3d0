/*
 * Shows a circular image loaded from a URL with Glide and hides a progress bar once loading ends,
 * whether it succeeds or fails. The circleImageView and progressBar fields are filled by a
 * subclass after layout inflation, so binding only works after that step. Both bind methods catch
 * and log any exception instead of throwing, so a view that is not bound yet only produces a log
 * entry.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import de.hdodenhof.circleimageview.CircleImageView;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.utils.GlideApp;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;

public class CustomCircleImageView extends RelativeLayout {

    protected CircleImageView circleImageView;

    protected ProgressBar progressBar;

    public CustomCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the circle_image_border_color resource as the border color and passes it to
     * bindWithBorderColor.
     */
    public void bind(String url, final ImageTypeEnum imageType) {
        try {
            bindWithBorderColor(url, imageType, ResourcesUtil.loadColorByResId(R.color.circle_image_border_color));
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    public void bindWithBorderColor(String url, final ImageTypeEnum imageType, int borderColor) {
        try {
            circleImageView.setBorderColor(borderColor);

            // A non-empty URL is fetched asynchronously while the spinner stays visible. Otherwise
            // the image type's placeholder is shown and the spinner is hidden at once.
            if (StringUtil.isNotEmpty(url)) {
                GlideApp.with(getContext())
                        .load(Uri.parse(url))
                        .listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                          // Shows the image type's placeholder and hides the
                                          // spinner. Returning false still lets Glide apply the
                                          // error drawable set below to the target.
                                          circleImageView.setImageResource(imageType.getImgResId());
                                          progressBar.setVisibility(GONE);
                                          return false;
                                      }

                                      @Override
                                      public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                          // Returning false lets Glide put the drawable into the
                                          // view with the fade-in transition.
                                          progressBar.setVisibility(GONE);
                                          return false;
                                      }
                                  }

                        )
                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                        .error(imageType.getImgResId())
                        .into(circleImageView);
            } else {
                circleImageView.setImageResource(imageType.getImgResId());
                progressBar.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }
}
