/*
 * Holds one offer as Gson reads it: subject, markup description, support number, expiry, sector,
 * company and image strings, read only through getters. The expiry stays the raw server string and
 * is never parsed here, while the count of days left arrives ready-made beside it.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An offer a member company makes to the other members. The expiry date is a server string
 * (DateUtil.SERVER_DATE_FORMAT); the server counts the days left.
 */
public class MemberOffer implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("subject")
    private String subject;
    /**
     * HTML.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("support_number")
    private String supportNumber;
    @SerializedName("expiry_date")
    private String expiryDate;
    /**
     * An absent day_left key leaves this at 0; nothing here recomputes it from expiryDate.
     */
    @SerializedName("day_left")
    private int dayLeft;
    @SerializedName("sector")
    private Sector sector;
    @SerializedName("company")
    private Company company;
    @SerializedName("additional_images")
    private List<String> additionalImages;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getDayLeft() {
        return dayLeft;
    }

    public Sector getSector() {
        return sector;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Returns the held list itself, which is null when the key is absent.
     */
    public List<String> getAdditionalImages() {
        return additionalImages;
    }
}
