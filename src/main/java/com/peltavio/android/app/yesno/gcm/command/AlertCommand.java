/*
 * Makes a notification that opens the question detail screen for the pushed question id, keeping
 * the base title, text and default sound.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;

public class AlertCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {
        long questionId = pushNotification.questionId;

        Intent detailIntent = new Intent(context, QuestionDetailActivity.class);
        detailIntent.putExtra("arg_question_id", questionId);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The int cast happens before the mask, so the request code is the low 28 bits of the
        // clock: never negative, and rarely equal to an earlier code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis() & 0xfffffff,
                detailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        builder.setContentIntent(pendingIntent);

        // A question id of -1 falls back to a clock-based id; any other id is cast to int, so
        // repeated alerts for one question reuse one notification id.
        return questionId==-1?(int) System.currentTimeMillis():(int) questionId;
    }

}
