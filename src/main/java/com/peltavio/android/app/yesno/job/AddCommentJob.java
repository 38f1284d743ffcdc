/*
 * Posts a new comment for a question, then replaces the local placeholder Comment, stored under a
 * temporary id, with one stored under the server-assigned id. onRun executes the request
 * synchronously. On success, a Realm transaction copies the placeholder into a new object, marks
 * it active and deletes the placeholder. A server error or a failure of that transaction calls
 * onCancel, which asynchronously marks the placeholder failed. Retryable exceptions are retried
 * with exponential backoff and others cancel.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.CreateCommentRequest;
import com.peltavio.android.app.yesno.io.response.CreateCommentResponse;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AddCommentJob extends BaseJob {

    @Inject
    transient YesNoAPI api;
    private long questionId;
    private String commentText;
    /**
     * Primary key of the placeholder Comment in Realm; updateComment and markFailed both find the
     * row through this value.
     */
    private long tmpId;

    public AddCommentJob(long questionId, String comment, long tmpId) {
        // Priority 1, waits for network and is persisted by the queue.
        super(new Params(1).requireNetwork().persist());
        this.questionId = questionId;
        this.commentText = comment;
        this.tmpId = tmpId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Runs the base class injection before filling this class's own api field.
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.v("Job for adding comment %s for question ID %d -> added!", commentText, questionId);
        Timber.v("Setting comment in local db");
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for creating comment %s for question with ID %d", commentText, questionId);
        Response<CreateCommentResponse> response = api.createComment(new CreateCommentRequest(questionId, commentText)).execute();
        if (response.isSuccessful()) {
            Timber.i("Comment %s successfully created!", commentText);
            Timber.v("Editing tmp id from %d to %d", tmpId, response.body().result.id);
            // Realm instances are bound to a thread, so this job thread opens its own, and the
            // finally block closes it on every path.
            final Realm realm = Realm.getDefaultInstance();
            try {
                // executeTransaction runs synchronously and passes this same realm to the lambda,
                // so both arguments refer to one instance; an exception rolls the write back
                // before the catch runs.
                realm.executeTransaction(transactionRealm -> updateComment(realm, response, transactionRealm));
            } catch (Exception ex) {
                String message = String.format("Comment update error! Comment ID: %d\nError: %s",
                        response.body().result.id, ex.getLocalizedMessage());
                Timber.e(message);
                Crashlytics.logException(new InternalException(message));
                // As with a server error, no retry follows; the placeholder is marked failed
                // instead.
                onCancel(CancelReason.REACHED_DEADLINE, null);
            } finally {
                realm.close();
            }
            Timber.i("Comment edited: %s", commentText);
        } else {
            String message = String.format("Server error! Question ID: %d\nError: %s",
                    questionId, NetworkUtils.getErrorBody(response));
            Timber.e(message);
            Crashlytics.logException(new ServerException(message));
            onCancel(CancelReason.REACHED_DEADLINE, null);
        }
    }

    /**
     * A Realm primary key cannot be changed in place, so the server id is applied by creating a
     * new Comment with it, copying the placeholder's fields and deleting the placeholder. If no
     * row has commentId equal to tmpId, nothing changes. If a Comment with the server id already
     * exists, createObject throws, and that exception ends in the catch in onRun.
     */
    void updateComment(Realm realm, Response response, Realm transactionRealm) {
        Comment unsentComment = transactionRealm.where(Comment.class).equalTo("commentId", tmpId).findFirst();
        if (unsentComment != null) {
            Comment sentComment = realm.createObject(Comment.class, ((CreateCommentResponse)response.body()).result.id);
            sentComment.copyFrom(unsentComment);
            sentComment.setStatus(Comment.Status.active.name());
            unsentComment.deleteFromRealm();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            // executeTransactionAsync hands the write to a background thread, so markFailed
            // receives that thread's realm and may run after this method returns.
            realm.executeTransactionAsync(transactionRealm -> markFailed(transactionRealm));
        } finally {
            realm.close();
        }
    }

    /**
     * Only the status changes; the placeholder keeps its temporary id, and a missing row is
     * ignored.
     */
    void markFailed(Realm realm) {
        Comment comment = realm.where(Comment.class).equalTo("commentId", tmpId).findFirst();
        if (comment != null) {
            comment.setStatus(Comment.Status.failed.name());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        if (isRetryable(throwable)) {
            // Same policy as the other jobs: backoff from a 250 ms base shared with the group when
            // retryable, otherwise cancel.
            constraint = RetryConstraint.createExponentialBackoff(runCount, 250L);
            constraint.setApplyNewDelayToGroup(true);
        } else {
            constraint = RetryConstraint.CANCEL;
        }
        return constraint;
    }
}
