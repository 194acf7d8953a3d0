// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase:firebase-messaging), which no registry here serves.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    /**
     * Takes the message's data pairs from the delivery intent's extras.
     */
    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            data.put(key, extras.getString(key));
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
