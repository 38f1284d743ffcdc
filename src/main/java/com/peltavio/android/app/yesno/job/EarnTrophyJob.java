/*
 * Reports an earned trophy to the server in a persisted background job that needs the network.
 * onRun makes one synchronous call. An unsuccessful response is logged and passed to onCancel,
 * which is empty, so nothing local is undone. A thrown error is retried with backoff or cancelled
 * by shouldReRunOnThrowable.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.EarnTrophyRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import retrofit2.Response;

import timber.log.Timber;

public class EarnTrophyJob extends BaseJob {
    transient YesNoAPI yesNoApi;

    /**
     * Non-transient, so it is kept with the persisted job; yesNoApi is transient and is restored
     * through inject.
     */
    private long trophyId;

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for earning trophy with ID %d -> added!", trophyId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for earning trophy with ID %d", trophyId);

        Response<BooleanResponse> earnTrophyResponse = yesNoApi.earnTrophy(new EarnTrophyRequest(trophyId)).execute();
        if (!earnTrophyResponse.isSuccessful()) {
            String error = String.format("Server error! Trophy ID: %d\n Error: %s", trophyId, NetworkUtils.getErrorBody(earnTrophyResponse));
            Timber.e(error);
            Crashlytics.logException(new ServerException(error));
            // onCancel does nothing here, so after an HTTP error the job ends without a retry or
            // local change.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        } else {
            Timber.i("Trophy earned!");
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A retryable error waits for a delay grown from a 250 ms base by runCount, up to
        // BaseJob's limit of five runs; any other error cancels at once.
        if (isRetryable(throwable)) {
            RetryConstraint retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 250);
            retryConstraint.setApplyNewDelayToGroup(true);
            return retryConstraint;
        }
        return RetryConstraint.CANCEL;
    }

    public EarnTrophyJob(long trophyId) {
        super(new Params(1).requireNetwork().persist());
        this.trophyId = trophyId;
    }
}
