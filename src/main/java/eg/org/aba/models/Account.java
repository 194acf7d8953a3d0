/*
 * Member details plus an access token, which Gson fills from the JSON key access_token; the
 * interceptor sends this token as the Authorization header.
 */
package eg.org.aba.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Account extends MemberDetails implements Serializable {
    @SerializedName("access_token")
    private String authenticationToken;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

}
