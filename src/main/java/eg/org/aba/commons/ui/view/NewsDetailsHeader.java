/*
 * Header for a news details screen. bind() fills the banner image, the title, the posting date, an
 * HTML description in a WebView and, when there are any, a list of extra images sized by their
 * count. Tapping the banner opens it in a transparent dialog. That needs the news item stored by
 * bind() and a context that is a MembersNewsDetailsActivity.
 */
package eg.org.aba.commons.ui.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.activities.members.news.MembersNewsDetailsActivity;
import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.list_items.photos.PhotoSliderItemView;
import eg.org.aba.commons.ui.view.list_items.photos.PhotoSliderItemView_;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.ListViewUtils;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.fragments.common.CustomDialogFragment;
import eg.org.aba.models.NewsItem;

public class NewsDetailsHeader extends LinearLayout{
    protected LinearLayout membersNewsContainerLayout;
    protected CustomImageView newsImageView;
    protected TextView newsTitleTextView;
    protected TextView dateTextView;
    protected WebView descriptionWebView;
    protected CustomImageListView customImageListView;
    /**
     * Stored by bind() for the banner click handler; null before that.
     */
    private NewsItem newsItem;

    /**
     * Constructor
     *
     * @param context: CONTEXT
     */
    public NewsDetailsHeader(Context context) {
        super(context);
    }

    /**
     * bind view
     */
    public void bind(NewsItem newsItem) {
        try {
            this.newsItem = newsItem;
            newsImageView.bind(newsItem.getBannerImage(), ImageTypeEnum.DEFAULT);
            newsTitleTextView.setText(newsItem.getTitle());

            // The pattern gives the day without a leading zero, a short month name and a
            // four-digit year.
            dateTextView.setText(DateUtil.formatDate(newsItem.getPostingDate(), "d MMM yyyy"));

            // The chrome client and script settings are applied before loading, so they are in
            // effect for the description's HTML.
            descriptionWebView.setWebChromeClient(new WebChromeClient() {});
            WebSettings webSettings = descriptionWebView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);

            // With a null base URL, relative links or images in the HTML have no site to resolve
            // against.
            descriptionWebView.loadDataWithBaseURL(null, newsItem.getDescription(), "text/html", "utf-8", null);
            // The image list is only ever made visible here and keeps its layout visibility
            // otherwise. Its height is set from the image count, with 316 passed to the helper,
            // before its items are bound.
            if (newsItem.getAdditionalImages() != null && !newsItem.getAdditionalImages().isEmpty()) {
                customImageListView.setVisibility(VISIBLE);
                ListViewUtils.setImagesViewHeightBasedOnChildren(customImageListView,newsItem.getAdditionalImages().size(), 316, getContext());
                customImageListView.bind(newsItem.getAdditionalImages());
            }


        } catch (Exception e) {
            Logger.error(getClass().getName() + "=>bind", e);
        }
    }

    /**
     * on news image view clicked
     */
    protected void onNewsImageViewClicked(){
        try{
            // The dialog content is a photo slider item bound to the banner image and to the
            // dialog itself.
            CustomDialogFragment customDialogFragment = CustomDialogFragment.getInstance();
            PhotoSliderItemView photoSliderItemView  = PhotoSliderItemView_.build(getContext());
            photoSliderItemView.bind(newsItem.getBannerImage(), customDialogFragment);
            customDialogFragment.setCustomView(photoSliderItemView);
            customDialogFragment.setCancelOnTouch(true);
            customDialogFragment.setTransparent(true);
            // The cast needs the hosting activity to be MembersNewsDetailsActivity; any other
            // context throws, and the error is logged.
            customDialogFragment.show(((MembersNewsDetailsActivity) getContext()).getFragmentManager(), getClass().getName());
        }catch (Exception e){
            Logger.error(getClass().getName()+"=>onNewsImageViewClicked",e);
        }
    }
}
