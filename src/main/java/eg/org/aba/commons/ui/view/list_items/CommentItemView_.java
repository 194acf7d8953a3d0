/*
 * Builds the comment row by inflating the comment layout into itself, then looks up the photo,
 * text, time and name views and gives them to CommentItemView. Construction registers this view on
 * its own notifier; onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged. Callers should use build, so the views are bound before bind is called.
 */
package eg.org.aba.commons.ui.view.list_items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eg.org.aba.R;
import eg.org.aba.commons.ui.view.CustomCircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemView_
        extends CommentItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes a second onFinishInflate call skip inflation and rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommentItemView_(final Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no inflation callback from the framework, so build calls it to fill
     * the row.
     */
    public static CommentItemView build(final Context context) {
        final CommentItemView_ instance = new CommentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_view_comment, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The current notifier is swapped out only long enough to register this view, then restored.
     */
    private void init_() {
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Any id the layout lacks leaves its field null; the checks below skip click wiring for
        // the photo and name in that case.
        this.userPhoto = (CustomCircleImageView) hasViews
                .internalFindViewById(R.id.userPhotoIVC);
        this.commentText = (TextView) hasViews
                .internalFindViewById(R.id.commentTextIVC);
        this.commentCreationTimeTextView = (TextView) hasViews
                .internalFindViewById(R.id.commentCTimeIVC);
        this.userNameTextView = (TextView) hasViews
                .internalFindViewById(R.id.userNameTextViewIVC);
        if (userPhoto != null) {
            // Both the photo and the name lead to the same member details screen.
            userPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    onUserItemClicked();
                }
            });
        }
        if (userNameTextView != null) {
            userNameTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    onUserItemClicked();
                }
            });
        }
    }

}
