/*
 * Changes the account's profile photo in two stages. First it uploads the local image file to an
 * S3 bucket through TransferUtility, blocks until the transfer ends, and builds a CDN URL from the
 * object key. Then it sends that URL to the server in an UpdateProfileRequest. On success it
 * writes the URL into the current account's Profile in Realm. If the upload does not complete or
 * the server refuses, onCancel clears the profile's thumbnail URL instead. Both api and
 * transferUtility come from inject and must be set before onRun.
 */
package com.peltavio.android.app.yesno.job;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.UpdateProfileRequest;
import com.peltavio.android.app.yesno.io.response.UpdateProfileResponse;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import io.realm.Realm;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

import timber.log.Timber;

/**
 * A job for updating profile image
 *
 * Image is being uploaded to amazon S3 service first then to our server
 */

public class UpdateProfileImageJob extends BaseJob {

    transient YesNoAPI api;
    /**
     * Transient like api, so neither injected object is kept in the saved job; both are null until
     * inject runs.
     */
    transient TransferUtility transferUtility;

    /**
     * Null until an upload completes in this object. It is not transient, so it is part of the
     * job's saved state, unlike the injected fields.
     */
    private String imageUrl;
    private String imagePath;

    public UpdateProfileImageJob(String imagePath) {
        // The tag lets other code find or cancel pending image-update jobs as a group. The job has
        // priority 1, waits for the network and is persisted.
        super(new Params(1).addTags("UpdateProfileImage").requireNetwork().persist());
        this.imagePath = imagePath;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for uploading image with path %s has been added to queue.", imagePath);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for uploading image");

        //the S3 upload is asynchronous, so block until it completes or fails
        if (imageUrl == null) {
            // A count of one, so COMPLETED, CANCELED, FAILED or onError releases the wait; other
            // transfer states do not.
            CountDownLatch latch = new CountDownLatch(1);
            // The same key is used both for the upload and for the public URL, so the two always
            // point to the same object.
            final String objectKey = Utils.getFileKey(imagePath);
            // The upload runs asynchronously. The listener's callbacks are what set imageUrl and
            // release the latch.
            transferUtility.upload(Config.imageBucket, objectKey, new File(imagePath)).setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        // The CDN base and the key are joined with no separator added, so
                        // cdnBaseUrl must already end in whatever the key needs. This write
                        // happens before countDown, so the waiting thread sees it after await.
                        imageUrl = String.format("%s%s", Config.cdnBaseUrl, objectKey);
                        Timber.v("Uploading profile picture to Amazon S3 finished. URL: %s", imageUrl);
                        latch.countDown();
                    } else if (state == TransferState.CANCELED || state == TransferState.FAILED) {
                        latch.countDown();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    Timber.v("Bytes %d/%d", bytesCurrent, bytesTotal);
                }

                @Override
                public void onError(int id, Exception ex) {
                    // The logged account id comes from AccountUtils, not from the job, so it is
                    // the account current when the error arrives.
                    String message = String.format("Amazon file upload error! Account ID: %d\nError: %s", AccountUtils.getUserId(), ex.getLocalizedMessage());
                    Timber.e(message);
                    Crashlytics.logException(new Exception(message));
                    latch.countDown();
                }
            });
            //wait for someone to count down the latch
            latch.await();
            //the URL is still missing if the upload ended without completing, so cancel the job
            if (imageUrl == null) {
                Timber.w("Unable to retrieve amazon URL, canceling job...");
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }
        }

        // When imageUrl was already set on entry, the upload is skipped and only this server call
        // runs.
        Response<UpdateProfileResponse> response = api.updateProfile(new UpdateProfileRequest(imageUrl)).execute();

        // Success needs both a 2xx status and result true in the body. A 2xx reply with result
        // false takes the error branch, like an HTTP error.
        if (response.isSuccessful() && response.body().result) {
            //store the new photo URL in the local profile
            Realm realm = Realm.getDefaultInstance();
            try {
                // A synchronous transaction, so the profile is updated before the success log and
                // before onRun returns.
                realm.executeTransaction(this::updateLocalProfile);
            } finally {
                realm.close();
            }
            Timber.i("Profile photo successfully updated");
        } else {
            String message = String.format("Server error! Account ID: %d\nError: %s", AccountUtils.getUserId(), NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new InternalException(message));
            // onRun returns normally afterwards, so the queue does not retry. The direct call only
            // clears the thumbnail.
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    /**
     * Finds the current account's Profile by user id, stores the new photo URL and clears the
     * thumbnail URL. If no profile is stored, nothing changes.
     */
    void updateLocalProfile(Realm realm) {
        Profile profile = realm.where(Profile.class).equalTo("id", AccountUtils.getUserId()).findFirst();
        if (profile != null) {
            profile.setPhoto(imageUrl);
            profile.setThumbnailUrl(null);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        //clear the thumbnail URL of the current account's profile
        Realm realm = Realm.getDefaultInstance();
        try {
            // Runs on a background thread with its own Realm (r). It also ignores cancelReason and
            // throwable, so a queue cancel and a direct call from onRun do the same thing.
            realm.executeTransactionAsync((r) -> {
                Profile profile = r.where(Profile.class).equalTo("id", AccountUtils.getUserId()).findFirst();
                if (profile != null) {
                    profile.setThumbnailUrl(null);
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // The delay is 250 ms times 2^(runCount-1). A retry after the upload succeeded skips
            // the upload when imageUrl is still set.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }
}
