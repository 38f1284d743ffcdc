/*
 * Reports one user to the server by user id. The job waits for the network, is persisted, and
 * needs inject to set api before onRun. Only the HTTP status decides success; the BooleanResponse
 * body is not read. I/O exceptions go to shouldReRunOnThrowable for backoff retry or cancel. An
 * error status is logged, reported and followed by a call to onCancel, which here changes nothing
 * locally.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.ReportUserRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import retrofit2.Response;

import timber.log.Timber;

public class ReportUserJob extends BaseJob {

    /**
     * Transient, so it is not saved with the persisted job; it is null until inject sets it.
     */
    transient YesNoAPI api;
    private long userId;

    public ReportUserJob(long userId) {
        // Priority 1; the job needs the network and is saved to disk, so userId survives a
        // restart.
        super(new Params(1).requireNetwork().persist());
        this.userId = userId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for reporting author of question with ID %d -> added!", userId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for reporting question with ID %d", userId);

        // A synchronous call. Thrown I/O errors go to shouldReRunOnThrowable, and status errors
        // are handled below.
        Response<BooleanResponse> response = api.reportUser(new ReportUserRequest(userId)).execute();

        if (!response.isSuccessful()) {
            String message = String.format("Server error! Question ID: %d\nError: %s", userId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            // onRun returns normally after this, so the queue does not retry an HTTP error.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        } else {
            Timber.i("Question %d successfully reported!", userId);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay is 250 ms times 2^(runCount-1), for example 500 ms on run 2.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }

    /**
     * Empty: a failed report has no local change to undo.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
