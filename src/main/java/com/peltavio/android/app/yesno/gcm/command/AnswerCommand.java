/*
 * Builds the notification for an answer push. It picks one of two sound resources depending on
 * whether the text contains YES, and a tap opens the question detail screen flagged as coming from
 * a notification.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;

public class AnswerCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        long questionId = pushNotification.questionId;
        // Used only in the notification id built at the end.
        long userId = pushNotification.userId;

        // Different sound resource for yes and no answers
        if(pushNotification.text.contains("YES")) {
            // contains is case-sensitive, so a lower-case "yes" takes the other sound, and a null
            // text throws here before anything is built.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131230726"));
        } else {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131230723"));
        }

        Intent detailIntent = new Intent(context, QuestionDetailActivity.class);
        detailIntent.putExtra("arg_question_id", questionId);
        detailIntent.putExtra("arg_from_notification", true);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Uses the same 28-bit clock request code as AlertCommand, so each answer gets its own
        // pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis() & 0xfffffff,
                detailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        builder.setContentIntent(pendingIntent);

        // The id hashes both ids, so different question/user pairs rarely share an id.
        return ("answer:" + questionId + ":" + userId).hashCode();
    }

}
