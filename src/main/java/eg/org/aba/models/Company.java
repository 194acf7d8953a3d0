/*
 * Company details read by Gson from JSON. The website field maps to the key website_url, and
 * sector is a nested object.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A company as shown with a member or an offer.
 */
public class Company implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    /**
     * Its getter keeps the underscore name getWebsite_url, unlike the other getters.
     */
    @SerializedName("website_url")
    private String websiteUrl;
    /**
     * Nested object, serialized along with the company.
     */
    @SerializedName("sector")
    private Sector sector;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite_url() {
        return websiteUrl;
    }

    public Sector getSector() {
        return sector;
    }
}
