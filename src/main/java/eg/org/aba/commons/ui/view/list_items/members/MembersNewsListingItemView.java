/*
 * Shows one news item in a list row with a thumbnail, title, formatted posting date and a
 * description rendered from HTML. Tapping the row opens the item's detail screen, using the item
 * last bound.
 */
package eg.org.aba.commons.ui.view.list_items.members;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import eg.org.aba.commons.enums.ImageTypeEnum;
import eg.org.aba.commons.ui.view.CustomImageView;
import eg.org.aba.commons.utils.DateUtil;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.NavigationUtils;
import eg.org.aba.models.NewsItem;

public class MembersNewsListingItemView extends LinearLayout {

    protected CustomImageView newsImageView;
    protected TextView newsTitleTextView;
    protected TextView dateTextView;
    protected TextView descriptionTextView;
    private NewsItem newsItem;

    public MembersNewsListingItemView(Context context) {
        super(context);
    }

    public void bind(NewsItem news) {
        if (news != null) {
            try {
                // Kept before the views are filled, so navigation works even if a later step
                // fails. A null item is skipped and leaves the earlier item in place.
                this.newsItem = news;
                this.newsImageView.bind(news.getThumbnail(), ImageTypeEnum.DEFAULT);
                this.newsTitleTextView.setText(news.getTitle());
                this.dateTextView.setText(DateUtil.formatDate(news.getPostingDate(), "d MMM yyyy"));
                // Html.fromHtml turns the markup into styled text, so tags are applied rather than
                // shown literally.
                this.descriptionTextView.setText(Html.fromHtml(news.getDescription()));
            } catch (Exception ex) {
                Logger.error(getClass().getName() + "=>bind", ex);
            }
        }
    }

    protected void newsItemClicked() {
        try {
            NavigationUtils.navigateToNewsDetailsActivity(getContext(), newsItem);
        } catch (Exception ex) {
            Logger.error(getClass().getName() + "=>newsItemClicked", ex);
        }
    }
}
