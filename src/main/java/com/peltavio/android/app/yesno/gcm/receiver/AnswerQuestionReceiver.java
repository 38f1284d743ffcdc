/*
 * Handles an answer picked straight from a question notification. It logs an analytics event, then
 * queues a background job that sends the answer to the backend. It also writes the same answer
 * into the local question cache, and finally dismisses the notification it came from.
 */
package com.peltavio.android.app.yesno.gcm.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import io.realm.Realm;

public class AnswerQuestionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String answer = intent.getStringExtra("extra_answer");
        // A missing question id or notification id defaults to -1, and that value is used as is
        // below.
        long questionId = intent.getLongExtra("extra_question_id", -1);
        int notificationId = intent.getIntExtra("extra_notification_id", -1);

        MixPanelUtils.trackEventWithProperties("question_answer",
                new String[]{ "answer", "from" }, new String[]{ answer, "notification" });

        AppComponent appComponent = App.get(context).getAppComponent();

        // Without the app component nothing is sent or cached, but the notification is still
        // cancelled below.
        if (appComponent != null) {
            // Add job to backend
            appComponent.getJobManager().addJobInBackground(new AnswerQuestionJob(questionId, answer));
            // Update cache
            appComponent
                    .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                    .getQuestionsRepository()
                    .saveMyAnswer(questionId, answer);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
