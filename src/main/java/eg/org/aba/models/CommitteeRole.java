/*
 * Pairs a committee with a role, both read by Gson from the committee and role keys; serializing
 * it also serializes both fields.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The role a member holds in one committee.
 */
public class CommitteeRole implements Serializable {
    /**
     * Committee is Serializable, so this field can be written out with the object.
     */
    @SerializedName("committee")
    private Committee committee;
    @SerializedName("role")
    private Role role;

    public Committee getCommittee() {
        return committee;
    }

    public Role getRole() {
        return role;
    }
}
