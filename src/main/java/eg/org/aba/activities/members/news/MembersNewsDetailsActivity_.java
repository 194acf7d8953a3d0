/*
 * Wraps MembersNewsDetailsActivity with view and extras wiring, menu dispatch and thread
 * switching. onCreate installs this activity's notifier, and init_ registers the listener, assigns
 * the news service and comment adapter and reads the newsItem, newItemId and isOpennedFromHome
 * extras. Only after that do super.onCreate and setContentView run. The layout change triggers
 * onViewChanged, which resolves the views, attaches the comment button's click handler and calls
 * init(). loadData and addComment run their superclass bodies on a background executor, while
 * bindViews and updateUiAfterAddingComment post theirs to the main thread. So the fetch → bind and
 * the post → refresh chains each hop from a worker thread back to the UI.
 */
package eg.org.aba.activities.members.news;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mikepenz.iconics.view.IconicsTextView;

import eg.org.aba.R;
import eg.org.aba.adapters.CommentListingAdapter_;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.models.Comment;
import eg.org.aba.models.NewsItem;
import eg.org.aba.models.SpinnerSelectable;
import eg.org.aba.rest.consumer.NewsServices_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembersNewsDetailsActivity_
    extends MembersNewsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String IS_OPENNED_FROM_HOME_EXTRA = "isOpennedFromHome";
    /**
     * Keys shared by injectExtras_ and IntentBuilder_; the builder writes the same literals.
     */
    public final static String NEWS_ITEM_EXTRA = "newsItem";
    public final static String NEW_ITEM_ID_EXTRA = "newItemId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration done inside init_ attaches to this activity's notifier;
        // the old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last so its override notifies the listener only after the service, the adapter and
        // the extras are in place.
        setContentView(R.layout.activity_members_news_details);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Must precede super.onCreate so newsItem and newItemId are already read when the superclass
     * starts up.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newsServices = NewsServices_.getInstance_(this);
        commentListingAdapter = CommentListingAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((this));
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseListView = ((BaseListView) hasViews.internalFindViewById(R.id.baseListViewFBL));
        spinnerFilter = ((MaterialSpinner) hasViews.internalFindViewById(R.id.spinnerFilterFBL));
        spinnerContainerCardView = ((CardView) hasViews.internalFindViewById(R.id.spinnerContainerCardViewLBL));
        // Views specific to the details layout, looked up on top of the three base-list views.
        layoutBaseListContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutBaseListContainerLBL));
        writeCommentEditText = ((EditText) hasViews.internalFindViewById(R.id.writeCommentTextView));
        addCommentBtn = ((IconicsTextView) hasViews.internalFindViewById(R.id.addCommentBtn));
        // The click handler is attached only if the button exists; the click runs on the main
        // thread, and addComment then moves the network call to the background.
        if (addCommentBtn!= null) {
            addCommentBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MembersNewsDetailsActivity_.this.onAddCommentBtnClicked();
                }

            });
        }
        // init() runs after every view field, including the comment widgets, has been assigned.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId_ = item.getItemId();
        switch (itemId_) {
            case android.R.id.home:
                // Home returns onHomePressed's answer, known items always report handled, and
                // anything else goes to the superclass.
                return this.onHomePressed(item);
            case R.id.notificationItemMBA:
                this.notificationItemClicked();
                return true;
            case R.id.settingsItemMBA:
                this.openSettings();
                return true;
            case R.id.searchItemMBA:
                this.showSearchDialog();
                return true;
            case R.id.backItemMDA:
                this.backHandler();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each key is read only if present, so a missing key keeps the field's current value.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_OPENNED_FROM_HOME_EXTRA)) {
                this.isOpennedFromHome = extras_.getBoolean(IS_OPENNED_FROM_HOME_EXTRA);
            }
            if (extras_.containsKey(NEWS_ITEM_EXTRA)) {
                // The item travels as a Serializable extra, so NewsItem must be serializable for
                // this cast to succeed.
                this.newsItem = ((NewsItem) extras_.getSerializable(NEWS_ITEM_EXTRA));
            }
            if (extras_.containsKey(NEW_ITEM_ID_EXTRA)) {
                // Without this key newItemId stays at the int default 0, so an intent with neither
                // extra makes loadData fetch id 0.
                this.newItemId = extras_.getInt(NEW_ITEM_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-injects all three fields.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    protected void fillSpinner(final List<? extends SpinnerSelectable> spinnerData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsDetailsActivity_.super.fillSpinner(spinnerData);
            }

        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsDetailsActivity_.super.showProgress();
            }

        }, 0L);
    }

    @Override
    protected void bindViews(final NewsItem newsItemPassed) {
        // Posted to the main thread because loadData calls bindViews from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsDetailsActivity_.super.bindViews(newsItemPassed);
            }

        }, 0L);
    }

    @Override
    protected void updateUiAfterAddingComment(final List<Comment> listOfComments) {
        // Posted to the main thread because the background addComment delivers its result here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MembersNewsDetailsActivity_.super.updateUiAfterAddingComment(listOfComments);
            }

        }, 0L);
    }

    @Override
    protected void loadHeaderSearchFilters() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersNewsDetailsActivity_.super.loadHeaderSearchFilters();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void loadData() {
        // The fetch runs off the main thread and this call returns at once; the result reaches the
        // UI only through the bindViews call made at the end of loadData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersNewsDetailsActivity_.super.loadData();
                } catch (Throwable e) {
                    // Any Throwable goes to the default uncaught-exception handler instead of
                    // disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void addComment(final String txtOfComment) {
        // The comment is posted on a background thread; the UI refresh arrives later through
        // updateUiAfterAddingComment.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MembersNewsDetailsActivity_.super.addComment(txtOfComment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MembersNewsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MembersNewsDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MembersNewsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment first, which gets no options bundle, then platform
            // fragment, then an Activity context. A plain start for any other context ignores the
            // requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isOpennedFromHome(boolean isOpennedFromHome) {
            return super.extra("isOpennedFromHome", isOpennedFromHome);
        }

        public IntentBuilder_ newsItem(NewsItem newsItem) {
            // Uses the Serializable extra overload, matching the getSerializable read in
            // injectExtras_.
            return super.extra("newsItem", newsItem);
        }

        public IntentBuilder_ newItemId(int newItemId) {
            // Only needed when newsItem is not passed, since newsItem's id takes precedence for
            // loading comments.
            return super.extra("newItemId", newItemId);
        }

    }

}
