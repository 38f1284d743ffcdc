/*
 * Sends a follow request for a user to the server, and resets the locally set followed flag when
 * the job gives up. onRun calls the API once. An unsuccessful response calls onCancel directly,
 * while a thrown error is retried with backoff or cancelled through shouldReRunOnThrowable.
 * onCancel runs revertFollowState in an asynchronous Realm transaction.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.FollowUserRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class FollowUserJob extends BaseJob {
    transient YesNoAPI yesNoApi;

    private long userId;

    public FollowUserJob(long userId) {
        // Priority 1, needs a network connection and is persisted; the transient yesNoApi is set
        // again by inject.
        super(new Params(1).requireNetwork().persist());
        this.userId = userId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for following user with ID %d added!", userId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for following user");

        Response<BooleanResponse> followResponse = yesNoApi.followUser(new FollowUserRequest(userId)).execute();
        if (followResponse.isSuccessful()) {
            Timber.i("User successfully followed");
        } else {
            String error = String.format("Server error! User ID %d\nError: %s", userId, NetworkUtils.getErrorBody(followResponse));
            Timber.e(error);
            Crashlytics.logException(new ServerException(error));
            // An HTTP error does not throw, so in that case this direct call is what reverts the
            // local follow.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Undo the locally applied follow
        Realm realm = Realm.getDefaultInstance();
        try {
            // The transaction receives a background Realm instance, which revertFollowState uses
            // for its lookup.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    revertFollowState(realm);
                }
            });
        } finally {
            realm.close();
        }
    }

    void revertFollowState(Realm realm) {
        // Only resets the flag to false; a user missing from Realm is left alone.
        User user = realm.where(User.class).equalTo("id", userId).findFirst();
        if (user != null) {
            user.setFollowed(false);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A retryable error is delayed from a 250 ms base that grows with runCount, and the delay
        // is applied to the job's group. Others cancel, and the queue then calls onCancel.
        if (isRetryable(throwable)) {
            RetryConstraint retryConstraint = RetryConstraint.createExponentialBackoff(runCount, 250);
            retryConstraint.setApplyNewDelayToGroup(true);
            return retryConstraint;
        }
        return RetryConstraint.CANCEL;
    }
}
