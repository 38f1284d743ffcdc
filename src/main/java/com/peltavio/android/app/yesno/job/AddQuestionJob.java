/*
 * Creates a question on the server in the background. onRun shrinks and uploads an attached image
 * to S3, then posts the question with the resulting CDN URL. It then swaps the local question's
 * temporary ID for the server ID in Realm and posts share messages to Twitter and Facebook. Step
 * flags and results live in non-transient fields, so the persisted job records finished steps and
 * onRun skips them. Any throwable from onRun cancels the job instead of retrying it.
 */
package com.peltavio.android.app.yesno.job;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.models.Tweet;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.CreateQuestionRequest;
import com.peltavio.android.app.yesno.io.response.CreateQuestionResponse;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.ImageUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AddQuestionJob extends BaseJob {

    /**
     * Set through inject by AddQuestionJob_MembersInjector. It is transient, so it is not kept
     * with the persisted job and must be set again before onRun.
     */
    transient YesNoAPI yesNoApi;

    transient TransferUtility transferUtility;

    private long questionTmpId;
    private String questionText;
    private boolean shareOnTwitter;
    private boolean shareOnFacebook;
    private List<String> tags;
    private String mediaPath;
    private String context;
    private Integer categoryId;
    private Double latitude;
    private Double longitude;
    private List<Integer> tagIds;

    /**
     * Each flag is set when its step succeeds or starts, and onRun checks it so that a later run
     * does not repeat that step.
     */
    private boolean questionCreated = false;
    private boolean twitterShared = false;
    private boolean facebookShared = false;
    /**
     * Null until the upload completes; onRun uses null both to decide whether to upload and to
     * detect a failed upload.
     */
    private String mediaUrl;
    private String questionLink;
    /**
     * True only when mediaPath points at a scaled copy made by this job, which is the only file
     * the job deletes; the caller's original file is left in place.
     */
    private boolean mediaFileTemporary = false;
    private transient TransferObserver uploadObserver;

    public AddQuestionJob(long tmpId, String text, boolean shareTwitter, boolean shareFB, List<String> tags, String multimedia, String context, Integer categoryId, Double latitude, Double longitude, List<Integer> tagIds) {
        // Priority 2, runs only with a network connection, and is persisted so a queued question
        // survives an app restart.
        super(new Params(2).requireNetwork().persist());
        this.questionTmpId = tmpId;
        this.questionText = text;
        this.shareOnTwitter = shareTwitter;
        this.shareOnFacebook = shareFB;
        this.tags = tags;
        this.mediaPath = multimedia;
        this.context = context;
        this.categoryId = categoryId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tagIds = tagIds;
    }

    @Override
    public void onAdded() {
        Timber.v("Job for creating question has been added");
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for creating a question");

        if (mediaPath != null && mediaUrl == null) {
            // Decodes the file and passes it to scaleBitmap with 1000 and 1000, then saves the
            // result. If saving gives a URI, that copy replaces mediaPath and is marked temporary;
            // otherwise the original file is uploaded unchanged.
            Uri uri = ImageUtils.saveBitmap(ImageUtils.scaleBitmap(BitmapFactory.decodeFile(mediaPath), 1000, 1000));
            if (uri != null) {
                mediaPath = uri.getPath();
                mediaFileTemporary = true;
            } else {
                mediaFileTemporary = false;
            }

            // Count of one: the first terminal callback releases await, and later countDown calls
            // on a zero latch have no effect.
            final CountDownLatch latch = new CountDownLatch(1);
            // The key comes from the current mediaPath, so the scaled copy's path is used when one
            // was saved.
            final String key = Utils.getFileKey(mediaPath);
            uploadObserver = transferUtility.upload(
                    Config.imageBucket,
                    key,
                    new File(mediaPath));
            // COMPLETED, onError and the failed or cancelled states release the latch; progress
            // only logs. A paused or network-waiting upload resumes by itself.
            uploadObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        // mediaUrl is written before countDown, so the awaiting thread sees it.
                        // For example, a cdnBaseUrl of "base/" and key "k1" give "base/k1".
                        mediaUrl = String.format("%s%s", Config.cdnBaseUrl, key);
                        Timber.v("Uploading multimedia file to Amazon S3 finished. URL: %s", mediaUrl);
                        latch.countDown();
                    } else if (state == TransferState.FAILED || state == TransferState.CANCELED) {
                        Timber.w("Amazon upload stopped in state %s", state);
                        latch.countDown();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    Timber.v("Bytes %d/%d", bytesCurrent, bytesTotal);
                }

                @Override
                public void onError(int id, Exception ex) {
                    String error = String.format("Amazon file upload error! Error: %s", ex.getLocalizedMessage());
                    Timber.e(error);
                    Crashlytics.logException(new Exception(error));
                    latch.countDown();
                }
            });
            // Block until the upload has either completed or failed
            latch.await();
            // A null URL here means the upload did not complete, and the question is not created.
            if (mediaUrl == null) {
                Timber.w("Amazon URL is null, canceling job...");
                if (mediaFileTemporary) {
                    Utils.deleteFile(mediaPath);
                }
                // onCancel is empty in this class, so this call changes nothing. The return ends
                // onRun normally, and the job is not rerun.
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            }
        }

        // Skipped once the server has accepted the question, so a later run does not create a
        // duplicate.
        if (!questionCreated) {
            // Synchronous Retrofit call on the job thread. An IOException thrown here reaches
            // shouldReRunOnThrowable and cancels the job.
            Response<CreateQuestionResponse> response = yesNoApi.createQuestion(new CreateQuestionRequest(
                    questionText, shareOnTwitter, shareOnFacebook, tags, mediaUrl, context, categoryId, latitude, longitude, tagIds
            )).execute();
            if (!response.isSuccessful()) {
                String error = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));
                Timber.e(error);
                Crashlytics.logException(new ServerException(error));
                onCancel(CancelReason.REACHED_DEADLINE, null);
                return;
            } else {
                // Set before the Realm update, so a failing update does not cause the question to
                // be posted again on a later run.
                questionCreated = true;
                questionLink = response.body().result.shareLink;
                Timber.v("Updating tmp id of question from %d to %d", questionTmpId, response.body().result.id);
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realmTransaction) {
                            updateQuestionId(realm, response, realmTransaction);
                        }
                    });
                } catch (Exception e) {
                    String error = String.format("Question update error! Question ID: %d\nError: %s", response.body().result.id, e.getLocalizedMessage());
                    Timber.e(error);
                    Crashlytics.logException(new InternalException(error));
                    onCancel(CancelReason.REACHED_DEADLINE, null);
                } finally {
                    realm.close();
                }

            }
        }
        // Each share helper sets its flag before sending, so each share happens at most once,
        // whatever its outcome.
        if (shareOnTwitter && !twitterShared) {
            shareToTwitter(questionLink);
        }

        if (shareOnFacebook && !facebookShared) {
            shareToFacebook(questionLink);
        }

        if (mediaFileTemporary && mediaPath != null) {
            Utils.deleteFile(mediaPath);
        }
    }

    // Replaces the locally stored question with temporary ID by one carrying the server ID
    void updateQuestionId(Realm realm, Response<CreateQuestionResponse> response, Realm realmTransaction) {
        // Finds the placeholder by temporary ID. createObject uses the server ID as the new
        // primary key, and copyAllFrom takes over the other fields. For example, temporary ID 7
        // and server ID 812 leave one Question with ID 812, marked not deleted.
        Question temp = realmTransaction.where(Question.class).equalTo("id", questionTmpId).findFirst();
        if (temp != null) {
            Question question = realm.createObject(Question.class, response.body().result.id);
            question.copyAllFrom(temp);
            question.setDeleted(false);
            Timber.i("Question ID successfully updated");
            temp.deleteFromRealm();
        } else {
            Timber.w("Unable to find question for update ID");
        }

    }

    /**
     * Empty here, so neither a failed step nor a cancel by the queue changes local data.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Every throwable from onRun cancels the job at once, so the retry limit from BaseJob never
     * leads to a rerun.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    private void shareToTwitter(String link) {
        twitterShared = true;
        String text = getApplicationContext().getString(R.string.twitter_ask_format, questionText, link);
        Timber.v("Sending message to twitter: %s", text);
        // Sets only the status text and passes null or false for the rest. enqueue returns at
        // once, so onRun does not wait for the result.
        Twitter.getApiClient().getStatusesService().update(text, null, false, null, null, null, null, null, null).enqueue(new Callback<Tweet>() {
            @Override
            public void onResponse(Call<Tweet> call, Response<Tweet> response) {
                if (response.isSuccessful()) {
                    Timber.i("Successfully tweeted");
                } else {
                    String error = String.format("Twitter response error! Error %s", response.errorBody() != null ? response.errorBody().toString() : "unknown error");
                    Timber.e(error);
                    Crashlytics.logException(new ServerException(error));
                }
            }

            @Override
            public void onFailure(Call<Tweet> call, Throwable t) {
                // Transport failures are only logged here, unlike the HTTP errors above, which
                // also go to Crashlytics.
                Timber.e("Twitter error! Error: %s", t.getLocalizedMessage());
            }
        });
    }

    private void shareToFacebook(final String link) {
        facebookShared = true;
        Bundle bundle = new Bundle();
        bundle.putString("question", link);
        bundle.putBoolean("fb:explicitly_shared", true);

        // For example, a facebookNamespace of "app" gives the path "/me/app:ask".
        final String graphPath = "/me/" + Config.facebookNamespace + ":ask";
        Timber.v("Sending message to Facebook - %s", link);
        // POSTs with the current Facebook access token. executeAsync returns at once, and the
        // callback only logs the outcome.
        GraphRequest askRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                graphPath,
                bundle,
                HttpMethod.POST,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        FacebookRequestError error = response.getError();
                        if (error != null) {
                            String errorMessage = String.format("Facebook error! Error: %s", error.getErrorMessage());
                            Timber.e(errorMessage);
                            Crashlytics.logException(new ServerException(errorMessage));
                        } else {
                            Timber.i("Successfully shared to FB wall!");
                        }
                    }
                });
        askRequest.executeAsync();
    }
}
