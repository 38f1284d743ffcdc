/*
 * Fetches messages and message threads from the server through the injected API and reports
 * results through the caller's callbacks; every write-side method here does nothing. Each load
 * first checks connectivity and, when offline, reports an error without sending a request.
 * Requests are queued with Retrofit, so results arrive asynchronously after the load method has
 * returned. Server errors are logged and also sent to Crashlytics, while transport failures are
 * only logged. The three load methods signal failure through different combinations and orders of
 * callbacks, which callers must handle as they stand.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.MessagesRequest;
import com.peltavio.android.app.yesno.io.response.MessagesResponse;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.SyncUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implementation of datasource for remote operations for messages
 * <p>
 */
public class RemoteDataSource implements MessagesDataSource {

    /**
     * Single API client used for every request; it is set once by the constructor.
     */
    private YesNoAPI api;

    public RemoteDataSource(YesNoAPI api) {
        this.api = api;
    }

    /**
     * Holds no connection or cursor of its own, so there is nothing to release.
     */
    @Override
    public void close() {
        //NOOP
    }

    @Override
    public void addMessage(Message message) {
        //NOOP
    }

    @Override
    public void setMessagePending(Message message) {
        //NOOP
    }

    @Override
    public void addMultimediaMessage(Message message) {
        //NOOP
    }

    @Override
    public void saveMessages(List<Message> messages, long threadId, String lastFetch) {
        //NOOP
    }

    @Override
    public void saveThreads(List<MessageThread> threadStorables) {
        //NOOP
    }

    @Override
    public void loadMessages(long threadId, long lastMessageId, String lastFetch, LoadMessagesCallbacks callbacks) {

        // When offline, the caller gets onEmpty and then the offline error, and no request is
        // sent.
        if (!NetworkUtils.isOnline()) {
            callbacks.onEmpty();
            callbacks.onError(R.string.error_offline);
            return;
        }

        // A known last message id takes priority over the fetch timestamp, and -1 means there is
        // none. For example, lastMessageId 42 builds the request from the thread and id 42 and
        // ignores lastFetch, while -1 falls back to lastFetch.
        final MessagesRequest.GetMessages request = lastMessageId != -1
                ? new MessagesRequest.GetMessages(threadId, lastMessageId)
                : new MessagesRequest.GetMessages(threadId, lastFetch);

        // The callback runs after loadMessages has returned, so it reads threadId, lastMessageId
        // and lastFetch as captured from this call.
        api.getMessages(request).enqueue(new Callback<MessagesResponse.GetMessages>() {
            @Override
            public void onResponse(Call<MessagesResponse.GetMessages> call, Response<MessagesResponse.GetMessages> response) {

                if (response.isSuccessful()) {
                    Timber.v("Retrieved %d messages from server for thread %d",
                            response.body().result.messages.size(), threadId);

                    final List<Message> remoteMessages = response.body().result.messages;
                    final long userId = AccountUtils.getUserId();
                    // Each message's status is overwritten: sent when its author is the signed-in
                    // account and received otherwise. For account 5, a message with user id 5
                    // becomes sent and one with user id 8 becomes received.
                    for (Message message : remoteMessages) {
                        message.setStatus(message.getUserId() == userId
                                ? Message.Status.sent.name()
                                : Message.Status.received.name());
                    }

                    callbacks.onMessagesLoaded(response.body().result.messages, response.body().timestamp);

                } else {
                    String errorMessage = String.format("Server error! Thread ID: %d, Last message ID: %d, Last fetch: %s\nError: %s",
                            threadId,
                            lastMessageId,
                            lastFetch,
                            NetworkUtils.getErrorBody(response));

                    Timber.e(errorMessage);
                    Crashlytics.logException(new ServerException(errorMessage));

                    // On a server error the caller still receives an empty list with a null
                    // timestamp, followed by onEmpty and then the server error, in that order.
                    callbacks.onMessagesLoaded(new ArrayList<>(), null);
                    callbacks.onEmpty();
                    callbacks.onError(R.string.error_server);
                }
            }

            @Override
            public void onFailure(Call<MessagesResponse.GetMessages> call, Throwable t) {
                // Transport failures are logged but, unlike server errors, not reported to
                // Crashlytics; the callback sequence is the same.
                Timber.e("Network error! Thread ID: %d, Last message ID: %d, Last fetch: %s\n Error: %s",
                        threadId,
                        lastMessageId,
                        lastFetch,
                        t.getLocalizedMessage());
                callbacks.onMessagesLoaded(new ArrayList<>(), null);
                callbacks.onEmpty();
                callbacks.onError(R.string.error_server);
            }
        });
    }

    @Override
    public void deleteMessage(long id) {
        //NOOP
    }

    @Override
    public void loadThread(long threadId, LoadThreadCallbacks callbacks) {

    }

    @Override
    public void loadThreadByUser(long userId, LoadThreadCallbacks callbacks) {

        // When offline, only the error is reported and onThreadLoaded is not called.
        if (!NetworkUtils.isOnline()) {
            callbacks.onError(R.string.error_offline);
            return;
        }

        api.getThread(new MessagesRequest.GetThread(userId)).enqueue(new Callback<MessagesResponse.GetThread>() {
            @Override
            public void onResponse(Call<MessagesResponse.GetThread> call, Response<MessagesResponse.GetThread> response) {
                // A successful response with no body is treated as a server error.
                if (response.isSuccessful() && response.body() != null) {
                    Timber.v("Retrieved thread for user %d -> threadId %d",
                            userId, response.body().result.getId());
                    callbacks.onThreadLoaded(response.body().result);

                } else {
                    String errorMessage = String.format("Server error! Recipient ID: %d\nError: %s",
                            userId,
                            NetworkUtils.getErrorBody(response));

                    Timber.e(errorMessage);
                    Crashlytics.logException(new ServerException(errorMessage));

                    // On a server error the caller gets onThreadLoaded(null) and no onError, so a
                    // null thread is the only sign of failure on this path.
                    callbacks.onThreadLoaded(null);
                }
            }

            @Override
            public void onFailure(Call<MessagesResponse.GetThread> call, Throwable t) {
                Timber.e("Network error! Recipient ID: %d\nError: %s",
                        userId,
                        t.getLocalizedMessage());
                // A transport failure reports error_server and never calls onThreadLoaded, the
                // reverse of the server-error path.
                callbacks.onError(R.string.error_server);
            }
        });

    }

    @Override
    public void loadThreads(String lastFetch, MessageThread.Status status, LoadThreadsCallbacks callbacks) {

        // When offline, the error is reported before onEmpty, the opposite order to loadMessages.
        if (!NetworkUtils.isOnline()) {
            callbacks.onError(R.string.error_load_threads);
            callbacks.onEmpty();
            return;
        }

        // The status enum is sent as its constant name.
        final MessagesRequest.GetThreads request = new MessagesRequest.GetThreads(lastFetch, status.name());

        api.getThreads(request).enqueue(new Callback<MessagesResponse.GetThreads>() {
            @Override
            public void onResponse(Call<MessagesResponse.GetThreads> call, Response<MessagesResponse.GetThreads> response) {
                if (response.isSuccessful()) {
                    Timber.v("Retrieved %d %s threads", response.body().result.threads.size(), status.name());
                    Timber.v("Saving last fetch of threads to %s", response.body().timestamp);

                    // The server's timestamp is stored as the threads' last-fetch marker before
                    // the threads are handed to the caller.
                    SyncUtils.setThreadsLastFetch(response.body().timestamp);

                    callbacks.onThreadsLoaded(response.body().result.threads);
                } else {
                    String errorMessage = String.format("Server error! Last fetch %s, Thread status: %s\nError: %s",
                            lastFetch,
                            status.name(),
                            NetworkUtils.getErrorBody(response));

                    Timber.e(errorMessage);
                    Crashlytics.logException(new ServerException(errorMessage));

                    // A server error delivers an empty list, then onEmpty, then the error.
                    callbacks.onThreadsLoaded(new ArrayList<>());
                    callbacks.onEmpty();
                    callbacks.onError(R.string.error_load_threads);
                }
            }

            @Override
            public void onFailure(Call<MessagesResponse.GetThreads> call, Throwable t) {
                Timber.e("Network error! Last fetch: %s, Thread status: %s\nError: %s",
                        lastFetch,
                        status,
                        t.getLocalizedMessage());
                // A transport failure skips onThreadsLoaded and only reports the error, followed
                // by onEmpty.
                callbacks.onError(R.string.error_load_threads);
                callbacks.onEmpty();
            }
        });
    }

    @Override
    public void acceptThread(long id) {

    }

    @Override
    public void rejectThread(long id) {

    }
}
