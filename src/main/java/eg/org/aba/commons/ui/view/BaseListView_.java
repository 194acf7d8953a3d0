/*
 * Concrete BaseListView that inflates custom_list_view into itself once, fills the four view
 * fields from that layout and splits work between threads. loadListItems and loadMore run on a
 * background executor, while executePreLoader, updateUIAfterLoading and addMoreItemsToList are
 * posted to the UI thread, so the blocking service calls stay off the UI thread and the view
 * changes run on it. Throwables from background work go to the default uncaught exception handler.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseListView_<T>
  extends BaseListView<T>
  implements HasViews, OnViewChangedListener
{

  /**
   * Prevents a second inflation of the layout if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public BaseListView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * For creation in code: onFinishInflate is called directly because no XML inflater will call it.
   */
  public static <T> BaseListView<T> build(Context context, AttributeSet attrs) {
    BaseListView_<T> instance = new BaseListView_<T>(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.custom_list_view, this);
      // Triggers onViewChanged, which assigns the view fields; they stay null until then.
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

  @Override
  public void onViewChanged(HasViews hasViews) {
    baseListView = hasViews.internalFindViewById(R.id.listViewCLV);
    swipeRefreshLayout = hasViews.internalFindViewById(R.id.pullDownToRefreshLayoutCLV);
    emptyResultTextView = hasViews.internalFindViewById(R.id.emptyResultTextViewCLV);
    emptyIconTextView = hasViews.internalFindViewById(R.id.emptyIconTextViewCLV);
  }

  @Override
  protected void executePreLoader(final boolean isRefresh) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BaseListView_.super.executePreLoader(isRefresh);
      }
    }, 0);
  }

  @Override
  protected void updateUIAfterLoading(final boolean isRefresh) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BaseListView_.super.updateUIAfterLoading(isRefresh);
      }
    }, 0);
  }

  @Override
  protected void addMoreItemsToList() {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        BaseListView_.super.addMoreItemsToList();
      }
    }, 0);
  }

  @Override
  public void loadListItems(final boolean isRefresh) {
    org.androidannotations.api.BackgroundExecutor.execute(new  org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          // Calls the parent directly so the task is not queued again; the parent's calls to
          // executePreLoader and updateUIAfterLoading still reach this class's overrides and run
          // on the UI thread.
          BaseListView_.super.loadListItems(isRefresh);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void loadMore() {
    org.androidannotations.api.BackgroundExecutor.execute(new  org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          BaseListView_.super.loadMore();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

}
