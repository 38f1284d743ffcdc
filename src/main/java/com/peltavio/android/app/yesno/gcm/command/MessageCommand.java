/*
 * Handles a chat message push. It queues a ProcessPushMessageJob with the message fields, then
 * builds a notification that shows the author and text and opens the message thread. It returns
 * -9, which NotificationCommand treats as "show nothing", when either id is -1 or the thread is
 * already open in MessagesActivity; in the open-thread case the job is still queued.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.job.ProcessPushMessageJob;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;

import timber.log.Timber;

public class MessageCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        boolean processMessage = true;
        // -9 is the no-notification sentinel from NotificationCommand; it stays unless the message
        // is processed and its thread is not open.
        int id = -9;

        // A -1 message id or thread id skips both the job and the notification.
        if (pushNotification.message.id == -1L || pushNotification.message.threadId == -1L) {
            processMessage = false;
        }

        if (processMessage) {

            AppComponent appComponent = App.get(context).getAppComponent();

            // A null component only skips the job; the notification is still built.
            if (appComponent != null) {
                appComponent.getJobManager().addJobInBackground(new ProcessPushMessageJob(pushNotification.message.threadId,
                        pushNotification.message.id,
                        pushNotification.message.text,
                        pushNotification.message.created,
                        pushNotification.message.authorId,
                        pushNotification.message.threadStatus,
                        pushNotification.message.containsUrl));
            } else {
                Timber.w("AppComponent is null");
            }

            // Replaces the payload text that handle set with "nickname: message".
            builder.setContentText(pushNotification.message.authorNickname + ": " + pushNotification.message.text);
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131230722"));

            Intent detailIntent = MessagesActivity.createIntent(context,
                    pushNotification.message.authorNickname,
                    pushNotification.message.threadId,
                    true,
                    true);
            // Unlike the question commands, only SINGLE_TOP is added here.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis() & 0xfffffff,
                    detailIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);

            // No notification while the thread is already open
            if (MessagesActivity.openThreadId == pushNotification.message.threadId)
                id = -9;
            else
                id = (int) pushNotification.message.threadId;

        }

        return id;
    }

}
