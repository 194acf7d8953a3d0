package eg.org.aba.models;

import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * This token is sent as the Authorization header of each request while this account is the current
 * one.
 */
public class Account extends MemberDetails implements Serializable {
    @c_2(a = "access_token")
    private String authenticationToken;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

}
