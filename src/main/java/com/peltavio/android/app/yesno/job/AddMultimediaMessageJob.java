/*
 * Sends an image message in three stages. First it scales the image and saves the copy, then it
 * uploads that file to an S3 bucket through TransferUtility, and finally it posts the resulting
 * CDN URL to the thread as a message. onRun skips the resize when resized is set and skips the
 * upload when amazonUrl is set. After the server accepts the message, a Realm transaction replaces
 * the placeholder Message under the temporary id with one under the server id, with its text and
 * attachment pointing at the URL. A failure at any stage calls onCancel, which asynchronously
 * marks the placeholder failed. Thrown exceptions are never retried.
 */
package com.peltavio.android.app.yesno.job;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.io.response.MessagesResponse;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.ImageUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import io.realm.Realm;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AddMultimediaMessageJob extends BaseJob {

    @Inject
    transient YesNoAPI api;
    @Inject
    transient TransferUtility transferUtility;

    /**
     * Set by the transfer listener only on COMPLETED; if it is still null after the wait, onRun
     * treats the upload as failed.
     */
    private String amazonUrl;
    private long threadId;
    private long tmpId;
    /**
     * Starts as the picked image's path and is replaced by the resized copy's path once saving
     * succeeds.
     */
    private String filePath;
    private String originalPath;
    /**
     * Becomes true only after a resized copy was saved, so a later pass through onRun does not
     * scale the image again.
     */
    private boolean resized;


    public AddMultimediaMessageJob(long threadId, String filePath, long tmpId) {
        // Priority 3, waits for network and is persisted by the queue.
        super(new Params(3).requireNetwork().persist());
        this.threadId = threadId;
        this.filePath = filePath;
        this.tmpId = tmpId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for sending multimedia message %s to thread ID %d -> added!", filePath, threadId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for sending multimedia message %s for thread with ID %d", filePath, threadId);
        // Passed as both the width and the height argument to scaleBitmap.
        final int size = 1000;
        if (!resized) {
            Timber.v("Resizing multimedia file...");
            // Decode, scale and save are chained; a null Uri means no resized file was written.
            Uri resizedImageUri = ImageUtils.saveBitmap(ImageUtils.scaleBitmap(BitmapFactory.decodeFile(filePath), size, size));
            // Saved before the null check, so the original path is kept even when saving fails.
            originalPath = filePath;

            if (resizedImageUri == null) {
                // No retry follows; the placeholder is marked failed and the upload is never
                // attempted.
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }

            resized = true;
            // From here on, the upload and the S3 key use the resized copy rather than the
            // original file.
            filePath = resizedImageUri.getPath();
        }

        if (amazonUrl == null) {
            // The upload reports back asynchronously. The latch holds this job thread until the
            // listener sees COMPLETED, FAILED, CANCELED or an error, and each counts down once.
            final CountDownLatch latch = new CountDownLatch(1);
            // The same key names the S3 object and, below, forms the end of the CDN URL.
            final String fileName = Utils.getFileKey(filePath);
            // upload starts the transfer and returns an observer; the listener attached next
            // receives its state changes.
            TransferObserver observer = transferUtility.upload(Config.imageBucket,
                    fileName,
                    new File(filePath));

            observer.setTransferListener(new TransferListener() {
                                             @Override
                                             public void onStateChanged(int id, TransferState state) {
                                                 if (state == TransferState.COMPLETED) {
                                                     // The CDN base and the key are joined with no
                                                     // separator added, so any slash between them must
                                                     // already be part of cdnBaseUrl.
                                                     String url = String.format("%s%s", Config.cdnBaseUrl, fileName);
                                                     Timber.v("Uploading multimedia file to Amazon S3 finished. URL: %s", url);
                                                     // Written on the listener's thread; the countDown
                                                     // that follows and the await in onRun make the value
                                                     // visible to this job thread.
                                                     amazonUrl = url;
                                                     latch.countDown();
                                                 } else if (state == TransferState.FAILED || state == TransferState.CANCELED) {
                                                     latch.countDown();
                                                 }
                                             }

                                             @Override
                                             public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                                                 Timber.v("Bytes %d/%d", bytesCurrent, bytesTotal);
                                             }

                                             @Override
                                             public void onError(int id, Exception ex) {
                                                 String msg = String.format("Amazon file upload error! Error: %s", ex.getLocalizedMessage());
                                                 Timber.e(msg);
                                                 Crashlytics.logException(new Exception(msg));
                                                 // If a FAILED state also arrives, its countDown has
                                                 // no effect because the count is already zero.
                                                 latch.countDown();
                                             }
                                         }
            );

            // await has no timeout, so the job thread stays here until one of the listener paths
            // counts down.
            latch.await();
            // Null here means the transfer ended FAILED, CANCELED or through onError.
            if (amazonUrl == null) {
                Timber.w("Amazon URL is null, canceling job...");
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }
        }

        // Sends the uploaded URL as the message text, with true in the slot where AddMessageJob
        // passes its isPrivate flag.
        Response<MessagesResponse.SendMessage> response = api.sendMessage(new MessagesRequest.SendMessage(threadId, amazonUrl, true)).execute();
        if (response.isSuccessful()) {
            Timber.i("Multimedia message %s successfully sent!", amazonUrl);
            Timber.v("Editing tmp id from %d to %d", tmpId, response.body().result.id);
            final Realm realm = Realm.getDefaultInstance();
            try {
                // Runs synchronously on this realm, which is also passed as transactionRealm; an
                // exception rolls the write back.
                realm.executeTransaction(transactionRealm -> updateMessage(realm, response, transactionRealm));
            } catch (Exception e) {
                String message = String.format("Multimedia message update error! Message ID: %d\nError: %s",
                        response.body().result.id, e.getLocalizedMessage());
                Timber.e(message);
                Crashlytics.logException(new InternalException(message));
                // There is no return here, so the finished log below still runs after the
                // placeholder is handed to onCancel.
                onCancel(CancelReason.REACHED_DEADLINE, null);
            } finally {
                realm.close();
            }
            Timber.i("Edit of multimedia message %s finished", amazonUrl);
        } else {
            String message = String.format("Server error! Amazon URL: %s\nError: %s",
                    amazonUrl, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    /**
     * Realm primary keys cannot change, so a new Message is created under the server id and filled
     * from the placeholder. Unlike AddMessageJob, its text and attachment URLs are then set to
     * amazonUrl. Nothing changes if no Message has id tmpId.
     */
    void updateMessage(Realm realm, Response response, Realm transactionRealm) {
        Message unsentMessage = transactionRealm.where(Message.class).equalTo("id", tmpId).findFirst();
        if (unsentMessage != null) {
            boolean isLastMessage = false;
            MessageThread threadWithUnsentMessage = transactionRealm.where(MessageThread.class).equalTo("id", threadId).findFirst();
            if (threadWithUnsentMessage != null) {
                // Read before the placeholder is deleted; when true, the thread's last-message
                // link and updatedAt move to the new message below.
                isLastMessage = threadWithUnsentMessage.getLastMessage().getId() == unsentMessage.getId();
            }

            Message sentMessage = realm.createObject(Message.class, ((MessagesResponse.SendMessage) response.body()).result.id);
            sentMessage.copyFrom(unsentMessage);
            // Overwrites the text copied from the placeholder with the uploaded file's URL.
            sentMessage.setText(amazonUrl);
            sentMessage.setStatus(Message.Status.sent.name());

            if (isLastMessage) {
                threadWithUnsentMessage.setLastMessage(sentMessage);
                threadWithUnsentMessage.setUpdatedAt(sentMessage.getCreated());
            }

            if (sentMessage.getAttachment() != null) {
                sentMessage.getAttachment().setMessageId(sentMessage.getId());
                sentMessage.getAttachment().setPreviewUrl(sentMessage.getAttachment().getPreviewUrl());
                // Both url and imageUrl are set to the same uploaded-file URL.
                sentMessage.getAttachment().setUrl(amazonUrl);
                sentMessage.getAttachment().setImageUrl(amazonUrl);
            }

            // Deleted last, after every field of the placeholder has been copied or compared.
            unsentMessage.deleteFromRealm();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Timber.v("Setting message as failed");
        Realm realm = Realm.getDefaultInstance();
        try {
            // markFailed runs on a background thread with that thread's realm and may complete
            // after this method returns.
            realm.executeTransactionAsync(transactionRealm -> markFailed(transactionRealm));
        } finally {
            realm.close();
        }
    }

    void markFailed(Realm realm) {
        Message message = realm.where(Message.class).equalTo("id", tmpId).findFirst();
        if (message != null) {
            message.setStatus(Message.Status.failed.name());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any thrown exception, including an interrupt during the upload wait, cancels the job;
        // the queue then calls onCancel, which marks the placeholder failed.
        return RetryConstraint.CANCEL; //retry not used
    }

}
