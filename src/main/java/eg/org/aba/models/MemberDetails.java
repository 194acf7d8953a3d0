/*
 * Carries one member record as Gson reads it from the server, with each field bound to its JSON
 * key by @SerializedName and read only through getters. No method sets the fields, so a key
 * missing from the JSON leaves its Java default, 0 or null. Writing it with Java serialization
 * also writes company and both lists, so their element types have to be serializable too.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A member as listed in the members database. The user token is filled only for the signed-in
 * member, and token login sends it back instead of the password.
 */
public class MemberDetails implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("title")
    private String title;
    @SerializedName("member_photo")
    private String memberPhoto;
    /**
     * HTML.
     */
    @SerializedName("member_details")
    private String memberDetails;
    @SerializedName("company")
    private Company company;
    @SerializedName("additional_companies")
    private List<MemberCompany> additionalCompanies;
    @SerializedName("committee_roles")
    private List<CommitteeRole> committeeRoles;
    @SerializedName("user_token")
    private String userToken;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getMemberDetails() {
        return memberDetails;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this object.
     */
    public List<MemberCompany> getAdditionalCompanies() {
        return additionalCompanies;
    }

    public List<CommitteeRole> getCommitteeRoles() {
        return committeeRoles;
    }

    public String getUserToken() {
        return userToken;
    }
}
