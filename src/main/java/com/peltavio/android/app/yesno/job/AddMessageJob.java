/*
 * Sends a text message to a thread and, once the server accepts it, replaces the local placeholder
 * Message, stored under a temporary id, with one stored under the server id. That replacement runs
 * in one Realm transaction. It also moves the thread's last-message link and the attachment's
 * message id to the new object. When a link preview for the temporary id is still resolving, it
 * registers the new id with MessageAttachmentHelper. A server error or a failed transaction calls
 * onCancel, which asynchronously marks the placeholder failed. Thrown exceptions are never
 * retried.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.helper.MessageAttachmentHelper;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.io.response.MessagesResponse;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AddMessageJob extends BaseJob {

    @Inject
    transient YesNoAPI api;

    private long threadId;
    private String text;
    /**
     * Primary key of the placeholder Message; updateMessage and markFailed look the row up by it.
     */
    private long tmpId;
    private boolean isPrivate;


    public AddMessageJob(long threadId, String text, boolean isPrivate, long tmpId) {
        this(threadId, text, isPrivate, tmpId,false);
    }

    public AddMessageJob(long threadId, String text, boolean isPrivate, long tmpId, boolean isImage) {
        // Priority 3, waits for network and is persisted by the queue.
        super(new Params(3).requireNetwork().persist());
        this.threadId = threadId;
        this.text = text;
        this.tmpId = tmpId;
        this.isPrivate = isPrivate;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.i("Job for sending message %s to thread ID %d -> added!", text, threadId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for sending message %s for thread with ID %d", text, threadId);
        // Synchronous call on the job thread; the request carries the thread id, the text and the
        // isPrivate flag.
        Response<MessagesResponse.SendMessage> response = api.sendMessage(new MessagesRequest.SendMessage(threadId, text, isPrivate)).execute();
        if (response.isSuccessful()) {
            Timber.i("Message %s successfully sent!", text);
            Timber.v("Editing tmp id from %d to %d", tmpId, response.body().result.id);
            final Realm realm = Realm.getDefaultInstance();
            try {
                // The lambda gets this same realm as transactionRealm, and the write is rolled
                // back if updateMessage throws.
                realm.executeTransaction(transactionRealm -> updateMessage(realm, response, transactionRealm));
            } catch (Exception e) {
                String message = String.format("Message update error! Message ID: %d\n Error: %s",
                        response.body().result.id, e.getLocalizedMessage());
                Timber.e(message);
                Crashlytics.logException(new InternalException(message));
                onCancel(CancelReason.REACHED_DEADLINE, null);
                // Returning skips the success log below; the placeholder has just been handed to
                // onCancel to be marked failed.
                return;
            } finally {
                realm.close();
            }
            Timber.i("Editing of message %s finished", text);
        } else {
            String message = String.format("Server error! Message text: %s\nError: %s",
                    text, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    /**
     * Realm primary keys are fixed, so the sent message is a new object under the server id with
     * the placeholder's fields copied in. Every read of the placeholder happens before it is
     * deleted. Nothing changes if no Message has id tmpId.
     */
    void updateMessage(Realm realm, Response response, Realm transactionRealm) {
        Message unsentMessage = transactionRealm.where(Message.class).equalTo("id", tmpId).findFirst();
        if (unsentMessage != null) {
            boolean isLastMessage = false;
            MessageThread threadWithUnsentMessage = transactionRealm.where(MessageThread.class).equalTo("id", threadId).findFirst();
            if (threadWithUnsentMessage != null) {
                // Example: if the thread's last message is the placeholder with id tmpId,
                // isLastMessage is true, and below the thread is pointed at the new message and
                // its updatedAt set to that message's creation time.
                isLastMessage = threadWithUnsentMessage.getLastMessage().getId() == unsentMessage.getId();
            }

            // Created through the outer realm, which is the instance running this transaction, so
            // it is part of the same write.
            Message sentMessage = realm.createObject(Message.class, ((MessagesResponse.SendMessage) response.body()).result.id);
            sentMessage.copyFrom(unsentMessage);
            sentMessage.setStatus(Message.Status.sent.name());

            if (isLastMessage) {
                threadWithUnsentMessage.setLastMessage(sentMessage);
                threadWithUnsentMessage.setUpdatedAt(sentMessage.getCreated());
            }

            if (sentMessage.getAttachment() != null) {
                // Rewrites the attachment's message id from the temporary id to the server id.
                sentMessage.getAttachment().setMessageId(sentMessage.getId());
            }
            // Deleted only after its id and fields have been read above.
            unsentMessage.deleteFromRealm();

            // When the helper is still resolving a preview for tmpId, it is given a back reference
            // from tmpId to the server id, and containsUrl is cleared on the sent message.
            if (sentMessage.isContainsUrl() &&
                    MessageAttachmentHelper.isResolving(this.tmpId)) {
                MessageAttachmentHelper.setBackReference(this.tmpId, sentMessage.getId());
                sentMessage.setContainsUrl(false);
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Timber.v("Setting message as failed");
        Realm realm = Realm.getDefaultInstance();
        try {
            // The write runs on a background thread with that thread's realm and may finish after
            // this method returns.
            realm.executeTransactionAsync(transactionRealm -> markFailed(transactionRealm));
        } finally {
            realm.close();
        }
    }

    /**
     * Leaves the placeholder under its temporary id and changes only its status; a missing row is
     * ignored.
     */
    void markFailed(Realm realm) {
        Message message = realm.where(Message.class).equalTo("id", tmpId).findFirst();
        if (message != null) {
            message.setStatus(Message.Status.failed.name());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every thrown exception cancels the job, and the queue then calls onCancel, which marks
        // the placeholder failed.
        return RetryConstraint.CANCEL; //retry not used
    }

}
