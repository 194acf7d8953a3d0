// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging), which no registry here serves.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's service for action {@code com.google.firebase.MESSAGING_EVENT}; messages reach
 * it through {@link MessagingDelivery#deliverMessage}.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
