// Stand-in for Twitter Kit's StatusesService (a sign-in service: nothing is sent). update() posts
// the status locally: its Call answers with the Tweet, or with 401 when nobody is signed in, and
// enqueue() delivers the answer on the main looper as Retrofit does on Android. getPosted() lists
// the statuses posted.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers status updates locally instead of sending them: each successful update appends a
 * numbered Tweet to a shared static list, and a null session gives a 401 error response.
 */
public class StatusesService {

    private static final List<Tweet> posted = new ArrayList<>();

    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive,
                              Double latitude, Double longitude, String placeId,
                              Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
        // Every argument but status is ignored here, whereas Twitter Kit sends them with the
        // update request.
        return new UpdateCall(status);
    }

    public static List<Tweet> getPosted() {
        synchronized (posted) {
            return new ArrayList<>(posted);
        }
    }

    private final class UpdateCall implements Call<Tweet> {

        private final String status;
        private boolean executed;
        private volatile boolean canceled;

        UpdateCall(String status) {
            this.status = status;
        }

        @Override
        public synchronized Response<Tweet> execute() throws IOException {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
            if (session == null) {
                return Response.error(401, ResponseBody.create(MediaType.parse("application/json"),
                        "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}"));
            }
            Tweet tweet;
            synchronized (posted) {
                tweet = new Tweet(posted.size() + 1, status);
                posted.add(tweet);
            }
            Log.i("Twitter", "@" + session.getUserName() + " posted: " + status);
            return Response.success(tweet);
        }

        @Override
        public void enqueue(final Callback<Tweet> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                final Response<Tweet> response = execute();
                main.post(() -> callback.onResponse(this, response));
            } catch (final IOException | RuntimeException e) {
                main.post(() -> callback.onFailure(this, e));
            }
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<Tweet> clone() {
            return new UpdateCall(status);
        }

        @Override
        public Request request() {
            // Retrofit's Call returns the underlying HTTP request here; this stub throws instead.
            throw new UnsupportedOperationException("The status update is answered locally");
        }
    }
}
