/*
 * Template for push notifications. handle sets up a builder with shared defaults (icon, title,
 * default sound, payload text, auto-cancel) and lets the subclass adjust it and choose an id. It
 * then sends the notification unless the id is -9.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.content.Context;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.GCMCommand;
import com.peltavio.android.app.yesno.gcm.NotificationUtils;
import com.peltavio.android.app.yesno.gcm.PushNotification;

public abstract class NotificationCommand implements GCMCommand {

    /**
     * Fills in the builder and returns the notification id, or -9 if no notification should be shown.
     */
    protected abstract int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification);

    @Override
    public void handle(Context context, PushNotification pushNotification) {

        // The defaults come first so that subclasses can override them, as AnswerCommand and
        // MessageCommand do for the sound and text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(2130903076)
                .setContentTitle(context.getString(2131296602))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(pushNotification.text)
                .setAutoCancel(true);

        int id = buildNotification(context, builder, pushNotification);

        // Because -9 is the skip sentinel, a subclass must not return -9 as the id of a real
        // notification.
        if (id != -9) {
            NotificationUtils.sendNotification(context, builder.build(), id);
        }
    }

}
