/*
 * Loads an image from a URL into an ImageView with Glide and shows a progress bar until the
 * request ends. A layout attribute picks center-crop or fit-center scaling. The imageView and
 * progressBar fields are filled by a subclass after inflation, so bind must come after that. Every
 * step runs inside try/catch, so failures are logged instead of propagated.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import eg.org.aba.R;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.utils.GlideApp;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.StringUtil;

public class CustomImageView extends RelativeLayout {

    ImageView imageView;

    ProgressBar progressBar;

    private Context context;

    /**
     * Set from the civ_center_crop attribute and false when that attribute is absent or when the
     * view is built without attributes.
     */
    private boolean centerCrop;

    public CustomImageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the custom attributes and recycles the TypedArray once parsing is done.
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            parseAttributes(arr);
            arr.recycle();
            this.context = context;
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>CustomImageView", e);

        }
    }

    private void parseAttributes(TypedArray arr) {
        try {
            // An absent attribute keeps the current value.
            centerCrop = arr.getBoolean(R.styleable.CustomImageView_civ_center_crop, centerCrop);
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>parseAttributes", e);
        }
    }

    public void bind(String url, final ImageTypeEnum imageType) {
        try {
            // The scale type is set on every bind, before loading, so placeholders and loaded
            // images use the same scaling.
            this.imageView.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

            // A non-empty URL starts an asynchronous Glide load with a fade-in. Otherwise the
            // placeholder is set and the spinner is hidden at once.
            if (StringUtil.isNotEmpty(url)) {
                GlideApp.with(context)
                        .load(Uri.parse(url))
                        .listener(new RequestListener<Drawable>() {
                                      @Override
                                      public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                          // Puts in the type's placeholder and hides the spinner.
                                          // Returning false still lets Glide apply the error
                                          // drawable to the target.
                                          imageView.setImageResource(imageType.getImgResId());
                                          progressBar.setVisibility(GONE);
                                          return false;
                                      }

                                      @Override
                                      public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                          // Returning false lets Glide deliver the drawable to
                                          // imageView as usual.
                                          progressBar.setVisibility(GONE);
                                          return false;
                                      }
                                  }

                        )
                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                        .error(imageType.getImgResId())
                        .into(this.imageView);
            } else {
                this.imageView.setImageResource(imageType.getImgResId());
                progressBar.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bindFromExternalUri", e);
        }
    }
}
