package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One more company of a member, with the member's title there.
 */
public class MemberCompany implements Serializable {
    @SerializedName("company")
    private Company company;
    @SerializedName("title")
    private String title;

    public Company getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }
}
