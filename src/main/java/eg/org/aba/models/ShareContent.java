/*
 * Bundles the three values that ShareUtils.shareContent sends, fixed at construction with no
 * setters.
 */
package eg.org.aba.models;

/**
 * What ShareUtils shares: a title, a description and an image URI.
 */
public class ShareContent {
    private String shareTitle;
    private String shareDescription;
    /**
     * The image is kept as text; HelpersTest expects shareContent to send it back as an equal Uri
     * in EXTRA_STREAM.
     */
    private String shareImage;

    public ShareContent(String shareTitle, String shareDescription, String shareImage) {
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }
}
