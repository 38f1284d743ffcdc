/*
 * Stores a message that arrived in a push notification in Realm as the last message of its thread,
 * as a job that needs network and is kept in the queue's storage. The message itself is built from
 * the pushed fields, and the network is used only to fetch the thread when it is not stored
 * locally. onRun then passes the thread and message to persistMessage inside one transaction.
 * Server errors and write failures are logged and end the run, while exceptions from the thread
 * request are rethrown to shouldReRunOnThrowable after Realm is closed.
 */
package com.peltavio.android.app.yesno.job;

import android.text.TextUtils;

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
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import java.util.Date;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class ProcessPushMessageJob extends BaseJob {

    @Inject
    transient YesNoAPI api;

    /**
     * Values copied from the push payload; they are the job's stored state, and the message is
     * rebuilt from them on each run.
     */
    private long messageId;
    private long threadId;
    private String text;
    private String dateString;
    private long authorId;
    private String threadStatus;
    private boolean containsUrl;

    public ProcessPushMessageJob(long threadId,
                                 long messageId,
                                 String text,
                                 String dateString,
                                 long authorId,
                                 String threadStatus,
                                 boolean containsUrl) {
        // Priority 4, run only when a network connection is available, and persisted so it can
        // outlive a process restart.
        super(new Params(4)
                .requireNetwork()
                .persist());
        this.threadId = threadId;
        this.messageId = messageId;
        this.text = text;
        this.dateString = dateString;
        this.authorId = authorId;
        this.threadStatus = threadStatus;
        this.containsUrl = containsUrl;
    }

    @Override
    public void inject(AppComponent component) {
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

        // No try/finally encloses the whole method, so each exit path below has to close this
        // instance itself.
        Realm realm = Realm.getDefaultInstance();

        MessageThread thread;
        try {
            // A query error is logged and handled as a missing thread, which makes the job ask the
            // server for the thread.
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
            final Response<MessagesResponse.GetThread> threadResponse;
            try {
                // Realm is closed before an exception from the request is rethrown, and the
                // rethrown throwable then reaches shouldReRunOnThrowable.
                threadResponse = api.getThread(MessagesRequest.GetThread.forThreadId(threadId))
                        .execute();
            } catch (Exception e) {
                realm.close();
                throw e;
            }

            if (threadResponse.isSuccessful() && threadResponse.body() != null) {

                if (threadResponse.body().result != null) {
                    thread = threadResponse.body().result;

                } else {
                    final String msg = String.format("Server error! Returned null for thread ID: %d",
                            threadId);
                    Timber.e(msg);
                    Crashlytics.logException(new ServerException(msg));
                    // Closed here because this return happens before the later try/finally;
                    // onCancel has an empty body, so onRun simply ends and the job is not retried.
                    realm.close();
                    onCancel(CancelReason.REACHED_DEADLINE, null);
                    return;
                }
            } else {
                final String msg = String.format("Server error! Thread ID: %d\nError: %s",
                        threadId,
                        NetworkUtils.getErrorBody(threadResponse));
                Timber.e(msg);
                Crashlytics.logException(new ServerException(msg));
                realm.close();
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }
        }

        // Built from the pushed fields with status "received"; it stays an unmanaged object until
        // copyToRealmOrUpdate stores it.
        Message message = new Message();
        message.setId(messageId);
        message.setText(text);
        message.setStatus("received");
        message.setUserId(authorId);
        message.setThreadId(threadId);
        message.setContainsUrl(containsUrl);
        // TextUtils.isEmpty is true for both null and "", so parsing is skipped for those values;
        // if parsing is skipped or returns null, the current local time is used. For example, a
        // push with dateString "" gets the time the job runs.
        Date date = TextUtils.isEmpty(dateString)
                ? null : DateTimeUtils.parseDate(dateString);
        message.setDate(date == null ? DateTimeUtils.getCurrentLocalTime() : date);

        // Effectively final copy for the lambda, because thread may have been reassigned from the
        // server response.
        final MessageThread finalThread = thread;
        try {
            realm.executeTransaction(r -> {
                persistMessage(threadExists, finalThread, message, r);
            });
        } catch (Exception e) {
            final String msg = String.format("Thread update error! Thread ID: %d, Message ID: %d",
                    threadId,
                    messageId);
            Timber.e(msg);
            Crashlytics.logException(new InternalException(msg));
            onCancel(CancelReason.REACHED_DEADLINE, null);
            return;
        } finally {
            realm.close();
        }

        Timber.v("Message from push successfully persisted to Realm");
    }

    /**
     * A new thread is saved through RealmHelper. An existing thread is looked up again by threadId
     * and takes the pushed threadStatus. Either way, the thread gets the message and takes its
     * date as the last message date.
     */
    void persistMessage(boolean threadExists, MessageThread finalThread,
                        Message message, Realm r) {
        MessageThread t;
        if (!threadExists) {
            t = RealmHelper
                    .saveThread(r, finalThread, AccountUtils.getUserId());
        } else {
            t = r.where(MessageThread.class)
                    .equalTo("id", threadId)
                    .findFirst();
            t.setStatus(threadStatus);
        }
        // A thread just fetched from the server may already hold this message as its last one.
        t.setLastMessage(r.copyToRealmOrUpdate(message));
        // The date comes from the message itself, including the fallback time, so the thread's
        // last message date matches the message just linked.
        t.setLastMessageDate(message.getDate());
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
