/*
 * Concrete subclass of CommentListingFragment that fills its injected fields, inflates and finds
 * its views, and moves loadComments onto a background executor and updateUiAfterLoadingComments
 * onto the UI thread. The lifecycle order matters: onCreate registers this fragment as a view
 * listener and creates the service and adapter. onCreateView then inflates the layout,
 * onViewCreated fires the notifier so onViewChanged can look up the ListView, and onDestroyView
 * drops the view references. Instances come from builder(), which attaches the argument bundle.
 */
package eg.org.aba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import eg.org.aba.R;
import eg.org.aba.adapters.CommentListingAdapter_;
import eg.org.aba.models.Comment;
import eg.org.aba.rest.consumer.MeetingsServices_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class CommentListingFragment_
    extends CommentListingFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_'s registration lands on this fragment's
        // notifier; the previous one is then restored for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no content view, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's own onCreateView returns no view, so the fragment_comment_listing layout is
        // inflated here without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_comment_listing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the view fields stops the destroyed view hierarchy from being held.
        commentsListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        meetingsServices = MeetingsServices_.getInstance_(getActivity());
        commentListingAdapter = CommentListingAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commentsListView = ((ListView) hasViews.internalFindViewById(R.id.commentsListViewFCL));
    }

    @Override
    protected void updateUiAfterLoadingComments(final List<Comment> comments) {
        // Posting with no delay runs the parent's UI update on the main thread when called from
        // the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentListingFragment_.super.updateUiAfterLoadingComments(comments);
            }

        }, 0L);
    }

    @Override
    protected void loadComments() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CommentListingFragment_.super.loadComments();
                } catch (Throwable e) {
                    // Anything thrown on the background thread goes to the default
                    // uncaught-exception handler rather than being lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CommentListingFragment>
    {


        @Override
        public CommentListingFragment build() {
            // Returns this subclass, so built fragments get the injection and threading overrides.
            CommentListingFragment_ fragment_ = new CommentListingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
