/*
 * Inflates the news header layout into the view, assigns the found children to the parent's
 * fields, and makes a banner tap call the parent's image handler. build() runs onFinishInflate
 * straight away, so the fields exist before bind() is called. Registration with this instance's
 * notifier in the constructor is what routes the post-inflate call to onViewChanged.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailsHeader_
        extends NewsDetailsHeader
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Ensures the layout is inflated only once, even if onFinishInflate runs again after build().
     */
    private boolean alreadyInflated_ = false;

    public NewsDetailsHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor, which alone leaves every view field null.
     */
    public static NewsDetailsHeader build(Context context) {
        NewsDetailsHeader_ instance = new NewsDetailsHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.member_news_details_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is current only for the registration, so other views' listeners
        // are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups of ids missing from the layout give null fields, which bind() would then fail on
        // and log.
        membersNewsContainerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.containerLayoutAMND);
        newsImageView = (CustomImageView) hasViews.internalFindViewById(R.id.contentImageViewAMND);
        newsTitleTextView = (TextView) hasViews.internalFindViewById(R.id.newsContentTitleTextViewAMND);
        dateTextView = (TextView) hasViews.internalFindViewById(R.id.dateTextView);
        descriptionWebView = (WebView) hasViews.internalFindViewById(R.id.contentDescriptionWebViewAMND);
        customImageListView = (CustomImageListView) hasViews.internalFindViewById(R.id.customImageListViewMNDH);

        // The banner image is the only child given a click listener here.
        if (newsImageView != null) {
            newsImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailsHeader_.this.onNewsImageViewClicked();
                }
            });
        }
    }
}
