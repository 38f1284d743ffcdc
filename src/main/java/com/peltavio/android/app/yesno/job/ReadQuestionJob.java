/*
 * Marks one question as read on the server and, if that fails, clears the question's type in the
 * local Realm store. The api field is filled only by inject, so inject must run before onRun. In
 * onRun, an I/O exception from the call goes to shouldReRunOnThrowable, which retries with growing
 * delay or cancels. An HTTP error status does not throw: onRun logs it, reports it and calls
 * onCancel itself, so the local reset happens on both failure paths.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.ReadQuestionRequest;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

/**
 * A job for marking the given question as read.
 */

public class ReadQuestionJob extends BaseJob {

    /**
     * Transient, so it is left out of the job's persisted state and stays null until inject sets
     * it again.
     */
    transient YesNoAPI api;
    private long questionId;

    public ReadQuestionJob(long questionId) {
        // Priority 1; the job waits for a network connection and is saved to disk, so questionId,
        // a non-transient field, survives an app restart.
        super(new Params(1).requireNetwork().persist());
        this.questionId = questionId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for reading question with ID %d -> added!", questionId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for reading question with ID %d", questionId);

        // A synchronous call on the job's thread. Network failures throw out of onRun, while a
        // non-2xx reply returns normally and is handled below.
        Response<Object> response = api.readQuestion(new ReadQuestionRequest(questionId)).execute();

        if (!response.isSuccessful()) {
            String message = String.format("Server error! Question ID: %d\nError: %s", questionId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            // This direct call is the only rollback for an HTTP error, because onRun then returns
            // normally and the queue counts the run as done. The reason argument is not read by
            // onCancel.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        } else {
            Timber.i("Question %d successfully read!", questionId);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay is 250 ms times 2^(runCount-1): run 1 waits 250 ms, run 2 waits 500 ms,
            // run 3 waits 1000 ms.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The async transaction runs resetQuestion on a background thread with its own Realm
            // instance, which is the one passed to it.
            realm.executeTransactionAsync(this::resetQuestion);
        } finally {
            realm.close();
        }
    }

    /**
     * Looks the question up by id and sets its type to null. If no question with that id is
     * stored, nothing changes.
     */
    void resetQuestion(Realm realm) {
        Question q = realm.where(Question.class).equalTo("id", questionId).findFirst();
        if (q != null) {
            q.setType(null);
        }
    }
}
