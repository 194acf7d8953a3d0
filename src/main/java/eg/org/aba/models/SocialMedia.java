/*
 * Serializable record of one social-media link and its typNm string; the three public constants
 * hold the type names LinkedIn, Facebook and Twitter as plain strings.
 */
package eg.org.aba.models;

import java.io.Serializable;

public class SocialMedia implements Serializable {

    public static final String LINKEDIN = "LinkedIn";
    public static final String FACEBOOK = "Facebook";
    public static final String TWITTER = "Twitter";
    private String typNm;
    private String socialMediaLink;

    public String getSocialMediaLink() {
        return socialMediaLink;
    }

    public void setSocialMediaLink(String socialMediaLink) {
        this.socialMediaLink = socialMediaLink;
    }

    public String getTypNm() {
        return typNm;
    }

    public void setTypNm(String typNm) {
        this.typNm = typNm;
    }
}
