/*
 * Fetches one question by ID from the server and saves it to Realm, as a job that needs network
 * and is kept in the queue's storage. A non-successful response is logged and ends the run without
 * a retry. Exceptions from the HTTP call or the Realm write leave onRun and go to
 * shouldReRunOnThrowable, which backs off from 250 ms or cancels.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.helper.RealmHelper;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.GetQuestionRequest;
import com.peltavio.android.app.yesno.io.response.GetQuestionResponse;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class GetQuestionJob extends BaseJob {

    @Inject
    transient YesNoAPI api;

    private long questionId;

    public GetQuestionJob(long questionId) {
        // Priority 1, run only when a network connection is available, and persisted so it can
        // outlive a process restart.
        super(new Params(1)
                .requireNetwork()
                .persist());
        this.questionId = questionId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for getting question with ID %d added!", questionId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for getting question with ID %d", questionId);

        // The request runs synchronously; Realm is opened only after it succeeds, so the failure
        // path has nothing to close.
        Response<GetQuestionResponse> response =
                api.getQuestion(new GetQuestionRequest(questionId))
                        .execute();

        if (!response.isSuccessful()) {
            final String msg = String.format("Server error! Question ID: %d\nError: %s",
                    questionId,
                    NetworkUtils.getErrorBody(response));
            Timber.e(msg);
            Crashlytics.logException(new ServerException(msg));
            onCancel(CancelReason.REACHED_DEADLINE, null);
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                // The saving logic is in RealmHelper; executeTransaction commits it, or rolls it
                // back if it throws, and the finally closes Realm either way.
                RealmHelper.saveQuestion(r, response.body().result);
            });
        } finally {
            realm.close();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        RetryConstraint retryConstraint;
        if (isRetryable(throwable)) {
            retryConstraint = RetryConstraint
                    .createExponentialBackoff(runCount, 250L);
            retryConstraint.setApplyNewDelayToGroup(true);
        } else {
            retryConstraint = RetryConstraint.CANCEL;
        }
        return retryConstraint;
    }
}
