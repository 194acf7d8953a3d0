/*
 * Creates CommentListingAdapter instances tied to a Context: the constructor and rebind both copy
 * the context into the base field and rerun init() to resolve the reflective build and bind
 * methods.
 */
package eg.org.aba.adapters;

import android.content.Context;

public final class CommentListingAdapter_ extends CommentListingAdapter {
  private Context context_;

  private CommentListingAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static CommentListingAdapter_ getInstance_(Context context) {
    return new CommentListingAdapter_(context);
  }

  private void init_() {
    context = context_;
    init();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
