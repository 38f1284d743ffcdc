/*
 * Fetches one message from the server and stores it in Realm as the last message of its thread, as
 * a background job that needs network and is kept in the queue's storage. onRun first looks for
 * the thread locally and, if it is absent, fetches it from the server. It then fetches the message
 * and writes the thread and message in one Realm transaction. Server errors and write failures are
 * logged and end the run, while exceptions thrown by the HTTP calls leave onRun and go to
 * shouldReRunOnThrowable, which picks exponential backoff or cancellation.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.helper.RealmHelper;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.io.response.MessagesResponse;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class GetMessageJob extends BaseJob {

    /**
     * Marked transient, so it is not written with the persisted job's fields; it is filled through
     * inject() by the component rather than by the constructor.
     */
    @Inject
    transient YesNoAPI api;

    /**
     * Server IDs of the message and its thread; they are the job's own state and are used again on
     * every run of the same job.
     */
    private long messageId;
    private long threadId;

    public GetMessageJob(long messageId, long threadId) {
        // Priority 1; requireNetwork holds the job until a network connection is available, and
        // persist keeps it in the queue's storage so it can outlive a process restart.
        super(new Params(1).requireNetwork().persist());
        this.messageId = messageId;
        this.threadId = threadId;
    }

    @Override
    public void inject(AppComponent component) {
        // The base class injects its own dependencies first, then the component fills api for this
        // subclass.
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for getting message %d of thread %d -> added!",
                messageId, threadId);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for getting message %d of thread %d",
                messageId, threadId);

        // Opened before any work and closed only in the outer finally, so every return and every
        // thrown exception releases it.
        Realm realm = Realm.getDefaultInstance();
        try {
        MessageThread thread;
        try {
            // A failing query is logged and treated like a missing thread, so the job falls back
            // to fetching the thread from the server.
            thread = realm.where(MessageThread.class)
                    .equalTo("id", threadId)
                    .findFirst();
        } catch (Exception e) {
            final String msg = String.format("Realm query error! Error: %s",
                    e.getLocalizedMessage());
            Timber.e(msg);
            Crashlytics.logException(new InternalException(msg));
            thread = null;
        }

        final boolean threadExists = thread != null;
        if (!threadExists) {
            // execute() runs the request synchronously on the job's thread; an IOException from it
            // propagates out of onRun and is handled by shouldReRunOnThrowable.
            final Response<MessagesResponse.GetThread> threadResponse =
                    api.getThread(MessagesRequest.GetThread.forThreadId(threadId))
                            .execute();

            if (threadResponse.isSuccessful() && threadResponse.body() != null) {

                if (threadResponse.body().result != null) {
                    thread = threadResponse.body().result;

                } else {
                    final String msg = String.format("Server error! Returned null for thread ID: %d",
                            threadId);
                    Timber.e(msg);
                    Crashlytics.logException(new ServerException(msg));
                    // onCancel has an empty body, so the effect comes from the return that
                    // follows: onRun ends without throwing and the queue does not run the job
                    // again.
                    onCancel(CancelReason.REACHED_DEADLINE, null);
                    return;
                }
            } else {
                final String msg = String.format("Server error! Thread ID: %d\nError: %s",
                        threadId,
                        NetworkUtils.getErrorBody(threadResponse));
                Timber.e(msg);
                Crashlytics.logException(new ServerException(msg));
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }
        }

        // Reached with either the locally stored thread or the one just fetched; a non-successful
        // status or an empty body is logged rather than thrown, so that case is not retried.
        Response<MessagesResponse.GetMessage> response =
                api.getMessage(new MessagesRequest.GetMessage(messageId))
                        .execute();

        if (response.isSuccessful() && response.body() != null) {

            if (response.body().result != null) {
                Message message = response.body().result;

                // The lambda needs an effectively final variable, and thread may have been
                // reassigned above.
                final MessageThread finalThread = thread;
                try {
                    realm.executeTransaction(r -> {
                        // A fetched thread is not yet managed by Realm and is saved first with the
                        // current user's ID; a local thread is already a managed object of this
                        // Realm and is used as it is.
                        MessageThread t = !threadExists
                                ? RealmHelper.saveThread(r, finalThread, AccountUtils.getUserId()) : finalThread;
                        // copyToRealmOrUpdate inserts or overwrites the message by primary key and
                        // returns the managed copy, which is the object the thread has to link to.
                        t.setLastMessage(r.copyToRealmOrUpdate(message));
                    });
                } catch (Exception e) {
                    // An exception inside executeTransaction rolls the transaction back, so
                    // neither the thread nor the message is stored in that case.
                    final String msg = String.format("Thread update error! Thread ID: %d, Message ID: %d",
                            threadId,
                            messageId);
                    Timber.e(msg);
                    Crashlytics.logException(new InternalException(msg));
                    onCancel(CancelReason.REACHED_DEADLINE, null);
                    return;
                }

                Timber.i("Message from push successfully persisted to Realm");
            } else {
                final String msg = String.format("Server error! Returned null for message ID: %d",
                        messageId);
                Timber.e(msg);
                Crashlytics.logException(new ServerException(msg));
                onCancel(CancelReason.REACHED_DEADLINE, null);
            }
        } else {
            final String msg = String.format("Server error! Message ID: %d\nError: %s",
                    messageId,
                    NetworkUtils.getErrorBody(response));
            Timber.e(msg);
            Crashlytics.logException(new ServerException(msg));
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
        } finally {
            realm.close();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        RetryConstraint retryConstraint;
        if (isRetryable(throwable)) {
            retryConstraint = RetryConstraint
                    .createExponentialBackoff(runCount, 250L);
            retryConstraint.setApplyNewDelayToGroup(true);
        } else {
            retryConstraint = RetryConstraint.CANCEL;
        }
        return retryConstraint;
    }
}
