/*
 * Sends the user's answer to a question to the server, and removes the locally stored answer when
 * the job gives up. onRun posts once. An unsuccessful response calls onCancel directly, while a
 * thrown error goes to shouldReRunOnThrowable, which retries with backoff or cancels. onCancel
 * clears the answer in an asynchronous Realm transaction.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.AnswerRequest;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class AnswerQuestionJob extends BaseJob {
    transient YesNoAPI yesNoApi;

    private long questionId;
    private String answer;

    public AnswerQuestionJob(long questionId, String answer) {
        // Priority 1, needs a network connection and is persisted, so the transient yesNoApi must
        // be set again through inject.
        super(new Params(1).requireNetwork().persist());
        this.questionId = questionId;
        this.answer = answer;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for answering question with ID %d -> %s added!", questionId, answer);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.i("Running job for answering question with ID %d", questionId);

        Response<Object> answerResponse = yesNoApi.answerQuestion(new AnswerRequest(questionId, answer)).execute();
        if (!answerResponse.isSuccessful()) {
            String error = String.format("Server error! Question ID: %d, Answer: %s\nError: %s", questionId, answer, NetworkUtils.getErrorBody(answerResponse));
            Timber.e(error);
            Crashlytics.logException(new ServerException(error));
            // Called directly because an HTTP error does not throw. Without this call the queue
            // would count the job as done and keep the local answer.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        } else {
            Timber.i("Question answered");
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Roll back the locally stored answer
        Realm realm = Realm.getDefaultInstance();
        try {
            // The transaction runs on a background Realm, which is passed to execute.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    removeAnswerFromQuestion(realm);
                }
            });
        } finally {
            realm.close();
        }
    }

    void removeAnswerFromQuestion(Realm realm) {
        // Finds the question by questionId; if it is no longer stored, nothing is changed.
        Question question = realm.where(Question.class).equalTo("id", questionId).findFirst();
        if (question != null) {
            Timber.w("Removing answer from question due to failed request.");
            question.clearMyAnswer();
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A retryable throwable gets a delay that grows with runCount from a 250 ms base, and the
        // queue is asked to apply that delay to the job's group too. Others cancel at once, and
        // the queue then calls onCancel.
        if (isRetryable(throwable)) {
            RetryConstraint retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 250);
            retryConstraint.setApplyNewDelayToGroup(true);
            return retryConstraint;
        }
        return RetryConstraint.CANCEL;
    }
}
