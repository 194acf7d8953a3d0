/*
 * Holds one news item as Gson reads it, with a title, a markup description, the raw posting-date
 * string and image strings, all read only through getters.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A members' news item. The posting date is a server string (DateUtil.SERVER_DATE_FORMAT).
 */
public class NewsItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * HTML.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("posting_date")
    private String postingDate;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Thumbnail and banner are kept as separate image strings; neither falls back to the other
     * here.
     */
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("additional_images")
    private List<String> additionalImages;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * Returns the held list itself, not a copy, and null when the key is absent.
     */
    public List<String> getAdditionalImages() {
        return additionalImages;
    }
}
