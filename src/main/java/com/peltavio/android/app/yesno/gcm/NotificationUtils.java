package com.peltavio.android.app.yesno.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts and cancels the app's notifications by id. Question notifications use the question id
 * and thread messages the thread id, both cast to int.
 */
public class NotificationUtils {

    public static void sendNotification(Context context, Notification notification, int id) {
        getNotificationManager(context).notify(id, notification);
    }

    public static void cancelNotification(Context context, int id) {
        getNotificationManager(context).cancel(id);
    }

    public static void cancelThreadNotification(Context context, int threadId) {
        cancelNotification(context, threadId);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
