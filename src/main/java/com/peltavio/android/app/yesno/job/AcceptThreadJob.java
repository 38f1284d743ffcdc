/*
 * Sends one accept-thread request for a thread id as a job that waits for network and is persisted
 * by the job queue. The queue calls inject to fill the transient api, then onRun, which executes
 * the Retrofit call synchronously on the job thread. A non-success response is logged, reported to
 * Crashlytics and followed by a direct call to onCancel, which does nothing here. Exceptions
 * thrown by the call go to shouldReRunOnThrowable.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AcceptThreadJob extends BaseJob {

    @Inject
    transient YesNoAPI api;

    /**
     * Non-transient, so it is stored with the persisted job; api is transient and comes back
     * through injection instead.
     */
    private long threadId;

    public AcceptThreadJob(long threadId) {
        // Priority 101; requireNetwork holds the job until a connection exists, and persist lets
        // it outlive the process.
        super(new Params(101).requireNetwork().persist());
        this.threadId = threadId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.i("Job for accepting thread %d -> added!", threadId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for accepting thread %d", threadId);
        // The blocking execute() is acceptable because onRun runs on a job queue thread rather
        // than the UI thread.
        Response<Object> response = api.acceptThread(new MessagesRequest.AcceptThread(threadId)).execute();
        if (response.isSuccessful()) {
            Timber.i("Thread %d successfully accepted", threadId);
        } else {
            String message = String.format("Server error! Thread: %d\nError: %s", threadId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            // Nothing is thrown here, so onRun returns normally and the queue does not retry the
            // request.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay grows with runCount from a 250 ms base, and setApplyNewDelayToGroup
            // applies it to the job's whole group; non-retryable errors cancel.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }
}
