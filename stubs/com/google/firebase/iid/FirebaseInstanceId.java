// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which no registry here serves.
package com.google.firebase.iid;

/**
 * Holds the token last assigned by {@code MessagingDelivery.refreshToken}; null before any.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    /**
     * Not in the real library: how the delivery stand-in assigns a token.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
