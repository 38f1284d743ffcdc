/*
 * Sends an unfollow request for one user id and, if it fails, sets that user back to followed in
 * the local Realm store. The job waits for the network, is persisted, and needs inject to set api
 * before onRun. Thrown exceptions go to shouldReRunOnThrowable for backoff retry or cancel. An
 * error status does not throw, so onRun calls onCancel directly and the revert happens on both
 * failure paths.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.UnfollowUserRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Job for unfollowing user
 */

public class UnfollowUserJob extends BaseJob {

    /**
     * Transient, so it is not saved with the persisted job; it is null until inject sets it.
     */
    transient YesNoAPI api;
    private long userId;

    public UnfollowUserJob(long userId) {
        super(new Params(1).requireNetwork().persist());
        this.userId = userId;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for unfollowing user with ID %d added!", userId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for unfollowing user");

        // Only thrown exceptions reach the retry logic. A non-2xx status returns here, and the
        // BooleanResponse body is not checked.
        Response<BooleanResponse> response = api.unfollowUser(new UnfollowUserRequest(userId)).execute();

        if (response.isSuccessful()) {
            Timber.i("User %d successfully unfollowed", userId);
        } else {
            String message = String.format("Server error! User ID: %d\nError: %s", userId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            // onRun returns normally after this, so the queue treats the run as finished. This
            // call is the only way the local follow flag is restored after an HTTP error.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The revert runs on a background thread, and revertUnfollow receives that thread's
            // Realm rather than the one opened here.
            realm.executeTransactionAsync(this::revertUnfollow);
        } finally {
            realm.close();
        }
    }

    /**
     * Finds the user by id and sets following back to true. If the user is not stored, nothing
     * happens.
     */
    void revertUnfollow(Realm realm) {
        User user = realm.where(User.class).equalTo("id", userId).findFirst();
        if (user != null) {
            user.setFollowing(true);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay doubles from 250 ms on each run: 250, 500, 1000 ms for runs 1 to 3.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }
}
