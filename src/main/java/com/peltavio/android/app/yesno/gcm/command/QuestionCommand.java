/*
 * Builds the notification for a new question. Two action buttons broadcast a no or yes answer with
 * the question id, and a tap opens the question detail screen. For a real question id, a
 * GetQuestionJob is also queued in the background. The notification id equals the cast question
 * id, which both intents also carry as extra_notification_id.
 */
package com.peltavio.android.app.yesno.gcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.gcm.PushNotification;
import com.peltavio.android.app.yesno.job.GetQuestionJob;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;

import timber.log.Timber;

public class QuestionCommand extends NotificationCommand {

    @Override
    protected int buildNotification(Context context, NotificationCompat.Builder builder, PushNotification pushNotification) {

        long questionId = pushNotification.questionId;

        // Both intents share one action and differ only in extra_answer, which holds the enum
        // constant's name.
        Intent yesIntent = new Intent("com.peltavio.android.app.ANSWER_QUESTION_RECEIVER");
        yesIntent.putExtra("extra_question_id", questionId);
        yesIntent.putExtra("extra_answer", Answer.Type.yes.name());
        yesIntent.putExtra("extra_notification_id", (int) questionId);

        Intent noIntent = new Intent("com.peltavio.android.app.ANSWER_QUESTION_RECEIVER");
        noIntent.putExtra("extra_question_id", questionId);
        noIntent.putExtra("extra_answer", Answer.Type.no.name());
        noIntent.putExtra("extra_notification_id", (int) questionId);

        // The cast binds before the multiply. Request codes 2·id and 2·id+1 keep the two
        // broadcasts distinct; with equal codes and the same action, FLAG_UPDATE_CURRENT would
        // rewrite one pending intent and both buttons would send the same answer. For question 7,
        // no uses 14 and yes uses 15.
        builder.addAction(2130903077, context.getString(2131296598),
                PendingIntent.getBroadcast(context, (int) questionId * 2,
                        noIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.addAction(2130903078, context.getString(2131296713),
                PendingIntent.getBroadcast(context, (int) questionId * 2 + 1,
                        yesIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent detailIntent = new Intent(context, QuestionDetailActivity.class);
        detailIntent.putExtra("arg_question_id", questionId);
        detailIntent.putExtra("arg_from_notification", true);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis() & 0xfffffff,
                detailIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        // -1 skips the fetch, and the return below also switches to a clock-based id for it.
        if(questionId != -1L) {

            AppComponent appComponent = App.get(context).getAppComponent();

            if (appComponent != null) {
                appComponent.getJobManager().addJobInBackground(new GetQuestionJob(questionId));
            } else {
                Timber.w("AppComponent is null");
            }
        }

        return questionId==-1?(int) System.currentTimeMillis():(int) questionId;
    }

}
