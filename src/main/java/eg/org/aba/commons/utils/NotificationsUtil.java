/*
 * Posts system notifications that open a screen when tapped. showNotification targets the
 * notification's navigation class when an account exists and the login screen otherwise. It adds
 * the entity id under a key chosen by entity type and uses the notification id both as the
 * PendingIntent request code and as the notification id. showNotificationWithActions posts a
 * big-text notification with a target, extras, id and action buttons supplied by the caller. On
 * Android O and later, both register a channel whose id is the package name before notifying.
 */
package eg.org.aba.commons.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import eg.org.aba.R;
import eg.org.aba.activities.account.LoginActivity_;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.enums.NotificationTypeEnum;
import eg.org.aba.models.Notification;

//إظهار الإشعارات في حالة وجودها
public class NotificationsUtil
{
    public static void showNotification(Context context, Notification notification)
    {
        Intent intent;

        // Without an account the tap goes to the login screen, still carrying the entity extras
        // added below.
        if (MyApplication.getAccount() != null)
            intent = new Intent(context, notification.getNavigationClass());
        else
            intent = new Intent(context, LoginActivity_.class);

        // The extra keys match the builder methods NavigationUtils uses: latestMeetingId,
        // meetingId, offerId and newItemId. General and unknown types get no extra.
        if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_LATEST_MEETING.getEntityTypeId()))
        {
            intent.putExtra("latestMeetingId", notification.getEntityId());
        }
        else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_UPCOMING_MEETING.getEntityTypeId()))
        {
            intent.putExtra("meetingId", notification.getEntityId());
        }
        else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_OFFER.getEntityTypeId()))
        {
            intent.putExtra("offerId", notification.getEntityId());
        }
        else if (notification.getEntityTypeId().equals(NotificationTypeEnum.NOTIFICATION_NEWS.getEntityTypeId()))
        {
            intent.putExtra("newItemId", notification.getEntityId());
        }

        // PendingIntents are matched on request code plus intent, ignoring extras. A distinct
        // request code per notification id therefore keeps each notification's extras apart. The
        // id is narrowed to int by intValue, which keeps only the low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Long.valueOf(notification.getId()).intValue(), intent, 0);

        // The "default" channel only matters below Android O; on O and later it is replaced with
        // the package name just below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_notification_logo)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            notificationBuilder.setChannelId(context.getPackageName());
            // Registers the package-name channel the builder now points to. Registering an
            // existing id again leaves it unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(),
                    ResourcesUtil.loadStringByResId(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
            {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Reusing an id replaces any notification already shown with that id instead of adding a
        // second one.
        notificationManager.notify(Long.valueOf(notification.getId()).intValue(), notificationBuilder.build());
    }

    public static void showNotificationWithActions(Context context, String title, String body, Class<?> aClass, Bundle bundle, int id, NotificationCompat.Action... actions)
    {
        // The bundle's extras are copied onto the intent, so the target screen reads them as
        // ordinary intent extras.
        Intent intent = new Intent(context, aClass);

        if (bundle != null)
            intent.putExtras(bundle);

        // The caller's id serves as both the request code and the notification id, so the caller
        // can update or cancel it.
        PendingIntent pIntent;
        pIntent = PendingIntent.getActivity(context, id, intent, 0);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(R.mipmap.ic_notification_logo)
                .setContentTitle(title)
                .setContentText(body);
        notificationBuilder.setContentIntent(pIntent);

        // BigTextStyle shows the full body when expanded; setContentText above shows only a single
        // collapsed line.
        NotificationCompat.BigTextStyle content = new NotificationCompat.BigTextStyle().bigText(body);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH).setStyle(content);

        notificationBuilder.setAutoCancel(true);

        // Buttons appear in the order given. An empty varargs list adds none.
        for (NotificationCompat.Action action : actions)
            notificationBuilder.addAction(action);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The same channel as showNotification's; creating it again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(context.getPackageName(),
                    ResourcesUtil.loadStringByResId(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        notificationManager.notify(id, notificationBuilder.build());
    }
}
