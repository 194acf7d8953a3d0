// Stand-in for the delivery side of Firebase Messaging and Instance ID (the Play services push service), which cannot be had here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Hands a push message or a new token to the app's service registered for the matching action, on
 * the calling thread: the service is created, called and destroyed.
 */
public final class MessagingDelivery {

    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    private MessagingDelivery() {
    }

    /**
     * Delivers a data message to the service registered for {@link #MESSAGING_EVENT}.
     */
    public static void deliverMessage(Context context, Map<String, String> data) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        FirebaseMessagingService service = (FirebaseMessagingService) createService(context, MESSAGING_EVENT);
        service.onMessageReceived(new RemoteMessage(extras));
        service.onDestroy();
    }

    /**
     * Assigns a new token, so that {@code FirebaseInstanceId.getInstance().getToken()} returns it,
     * and tells the service registered for {@link #INSTANCE_ID_EVENT}.
     */
    public static void refreshToken(Context context, String token) {
        FirebaseInstanceId.getInstance().setToken(token);
        FirebaseInstanceIdService service = (FirebaseInstanceIdService) createService(context, INSTANCE_ID_EVENT);
        service.onTokenRefresh();
        service.onDestroy();
    }

    private static Service createService(Context context, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("No service registered for " + action);
        }
        ServiceInfo info = services.get(0).serviceInfo;
        try {
            Service service = (Service) Class.forName(info.name, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            Method attachBaseContext = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attachBaseContext.setAccessible(true);
            attachBaseContext.invoke(service, context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + info.name, e);
        }
    }
}
