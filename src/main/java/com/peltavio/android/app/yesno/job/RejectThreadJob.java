/*
 * Asks the server to reject one message thread by id. The job waits for the network, is persisted,
 * and needs inject to set api before onRun. I/O exceptions go to shouldReRunOnThrowable, which
 * retries with backoff or cancels. An error status is logged and reported to Crashlytics, and then
 * onCancel is called, which here changes nothing locally.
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

import retrofit2.Response;

import timber.log.Timber;

/**
 * A job for rejecting messages thread.
 */

public class RejectThreadJob extends BaseJob {

    /**
     * Transient, so it is not saved with the persisted job; it is null until inject sets it.
     */
    transient YesNoAPI api;
    private long threadId;

    public RejectThreadJob(long threadId) {
        // Priority 102 is above the priority-1 jobs here, so this job is picked first when both
        // are waiting; threadId is kept in the saved job.
        super(new Params(102).requireNetwork().persist());
        this.threadId = threadId;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for rejecting thread %d -> added!", threadId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for rejecting thread %d", threadId);

        // A synchronous call. Only thrown exceptions reach the retry logic; a non-2xx status is
        // handled in the branches below.
        Response<Object> response = api.rejectThread(new MessagesRequest.RejectThread(threadId)).execute();

        if (response.isSuccessful()) {
            Timber.i("Thread %d successfully rejected", threadId);
        } else {
            String message = String.format("Server error! Thread ID: %d\nError: %s", threadId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay starts at 250 ms and doubles with each run, for example 1000 ms on run 3.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }

    /**
     * Empty, so a cancel or a server rejection leaves the local data unchanged.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
