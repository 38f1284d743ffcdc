/*
 * Sends three profile values to the server in one UpdateProfileRequest. The job waits for the
 * network, is persisted with its three string fields, and needs inject to set api before onRun.
 * Only the HTTP status decides success; the response body is not read. Thrown exceptions go to
 * shouldReRunOnThrowable for backoff retry or cancel. An error status is logged and reported, then
 * onCancel is called, which changes nothing locally.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.UpdateProfileRequest;
import com.peltavio.android.app.yesno.io.response.UpdateProfileResponse;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import retrofit2.Response;

import timber.log.Timber;

public class UpdateProfileJob extends BaseJob {

    /**
     * Transient, so it is not saved with the persisted job; it is null until inject sets it.
     */
    transient YesNoAPI api;
    private String firstProfileValue;
    private String secondProfileValue;
    private String thirdProfileValue;

    public UpdateProfileJob(String firstProfileValue, String secondProfileValue, String thirdProfileValue) {
        // Priority 200 is the highest among these jobs, so it is picked first when several are
        // waiting for the network.
        super(new Params(200).requireNetwork().persist());
        this.firstProfileValue = firstProfileValue;
        this.secondProfileValue = secondProfileValue;
        this.thirdProfileValue = thirdProfileValue;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for updated profile[%s, %s, %s] has been added to queue.", firstProfileValue, secondProfileValue, thirdProfileValue);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for updating profile image");

        // The three values are passed in constructor order, so callers must give them in the order
        // UpdateProfileRequest expects.
        Response<UpdateProfileResponse> response = api.updateProfile(
                new UpdateProfileRequest(firstProfileValue, secondProfileValue, thirdProfileValue)
        ).execute();

        if (!response.isSuccessful()) {
            String message = String.format("Server error! Account ID: %d\nError: %s", AccountUtils.getUserId(), NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            // onRun returns normally after this call, so the queue treats an HTTP error as a
            // finished run and does not retry.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        } else {
            Timber.i("Account updated");
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay starts at 250 ms and doubles per run, for example 1000 ms on run 3.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }

    /**
     * Empty: a rejected update leaves the local data unchanged.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
