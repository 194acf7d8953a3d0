/*
 * Inflates custom_view_contact_support into itself on the first onFinishInflate and then wires a
 * click on the textCVUVSF view to onTextClicked. The two build methods are for creation in code
 * and call onFinishInflate themselves; when the view comes from XML the framework calls it. init_
 * runs in each constructor and registers this view with its own notifier, so the notifyViewChanged
 * call after inflation reaches onViewChanged.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactSupportCustomView_
  extends ContactSupportCustomView
  implements HasViews, OnViewChangedListener
{

  /**
   * Set on the first onFinishInflate so a later call does not inflate the layout a second time.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ContactSupportCustomView_(Context context) {
    super(context);
    init_();
  }

  public ContactSupportCustomView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static ContactSupportCustomView build(Context context) {
    ContactSupportCustomView_ instance = new ContactSupportCustomView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.custom_view_contact_support, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier current just long enough to register this view on it, then
    // restores the previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static ContactSupportCustomView build(Context context, AttributeSet attrs) {
    ContactSupportCustomView_ instance = new ContactSupportCustomView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_textCVUVSF = hasViews.internalFindViewById(R.id.textCVUVSF);
    // If the layout has no view with that id, no click handling is set up and nothing fails.
    if (view_textCVUVSF!= null) {
      view_textCVUVSF.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          onTextClicked();
        }
      });
    }
  }

}
