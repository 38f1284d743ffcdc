/*
 * Adds one action button that broadcasts the follower's id and the notification id to the
 * follow-user receiver.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.PushNotification;

public class FollowerCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        // Throws NumberFormatException before anything is built if followerId is null or not
        // numeric.
        long followerId = Long.parseLong(pushNotification.followerId);

        int notificationId = (int) System.currentTimeMillis();

        Intent receiverIntent = new Intent("com.peltavio.android.app.FOLLOW_USER_RECEIVER");
        receiverIntent.putExtra("extra_follower_id", followerId);
        // One clock value serves as notification id, broadcast request code and this extra, so the
        // receiver gets back the id the notification is shown under.
        receiverIntent.putExtra("extra_notification_id", notificationId);

        builder.addAction(2130903078, context.getString(2131296547),
                PendingIntent.getBroadcast(context, notificationId,
                        receiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        return notificationId;
    }

}
