/*
 * Like FollowerCommand, except that the action carries pushNotification.userId as
 * extra_follower_id and uses a different label string.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.PushNotification;

/**
 * Same receiver action and extras as FollowerCommand, for the user who asked the question.
 */
public class FollowerQuestionCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        long userId = pushNotification.userId;

        // This value is reused as notification id, request code and extra, which keeps the three
        // in step.
        int notificationId = (int) System.currentTimeMillis();

        Intent receiverIntent = new Intent("com.peltavio.android.app.FOLLOW_USER_RECEIVER");
        receiverIntent.putExtra("extra_follower_id", userId);
        receiverIntent.putExtra("extra_notification_id", notificationId);

        // The icon resource is the same as in FollowerCommand; only the label string resource
        // differs.
        builder.addAction(2130903078, context.getString(2131296545),
                PendingIntent.getBroadcast(context, notificationId,
                        receiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        return notificationId;
    }

}
