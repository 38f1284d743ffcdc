/*
 * Shows the push text in expanded big-text style under a clock-based id, leaving the base title,
 * sound and auto-cancel unchanged.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.PushNotification;

public class BanCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(pushNotification.text);

        builder.setStyle(bigTextStyle);

        // The truncated millisecond clock gives each ban push its own id.
        return (int) System.currentTimeMillis();
    }

}
