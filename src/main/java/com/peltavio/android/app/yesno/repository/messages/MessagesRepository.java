/*
 * Combines the local Realm store and a remote source behind the same interface. Reads go to the
 * local store first and, once it has called back, ask the remote source. Remote results are
 * written to the local store instead of being handed to callers; the exception is a thread that
 * loadThreadByUser finds only remotely. Writes update the local store and then queue a background
 * job on the JobManager for the server side, and close shuts both sources.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.job.AcceptThreadJob;
import com.peltavio.android.app.yesno.job.AddMessageJob;
import com.peltavio.android.app.yesno.job.AddMultimediaMessageJob;
import com.peltavio.android.app.yesno.job.RejectThreadJob;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MessagesRepository implements MessagesDataSource {

    private final MessagesDataSource localSource;
    private final MessagesDataSource remoteSource;
    private final JobManager jobManager;

    /**
     * Takes the concrete source types but keeps them as the interface; only the accept, reject and
     * add methods use the job manager.
     */
    MessagesRepository(RemoteDataSource remoteSource, LocalDataSource localSource, JobManager jobManager) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.jobManager = jobManager;
    }

    @Override
    public void loadMessages(final long threadId, final long lastId, final String lastFetch, final LoadMessagesCallbacks callbacks) {
        //Load from local db first
        localSource.loadMessages(threadId, lastId, lastFetch, new SimpleLoadMessagesCallbacks() {
            @Override
            public void onMessagesLoaded(List<Message> localMessages, String localLastFetch) {
                // The local list is forwarded even when empty, always with a null last fetch, and
                // onEmpty follows if it is empty.
                callbacks.onMessagesLoaded(localMessages, null);

                //Check new messages from remote
                if (Utils.isNullOrEmpty(localMessages)) {
                    callbacks.onEmpty();
                }
                // The remote request starts only after the local query has called back. Remote
                // messages are saved, never passed to callbacks here. An empty remote list still
                // reaches saveMessages and still overwrites the thread's last fetch. Callers can
                // get onEmpty twice: once for local data, once for remote.
                remoteSource.loadMessages(threadId, lastId, lastFetch, new SimpleLoadMessagesCallbacks() {
                    @Override
                    public void onMessagesLoaded(List<Message> remoteMessages, String remoteLastFetch) {
                        if (remoteMessages.isEmpty()) {
                            callbacks.onEmpty();
                        }
                        saveMessages(remoteMessages, threadId, remoteLastFetch);
                    }

                    @Override
                    public void onEmpty() {
                        // Remote onEmpty and onError go straight to the caller, and nothing is
                        // saved in those cases.
                        callbacks.onEmpty();
                    }

                    @Override
                    public void onError(int errorCode) {
                        callbacks.onError(errorCode);
                    }
                });
            }
        });
    }

    /**
     * The callback gets the local result synchronously, possibly null, and no remote request is
     * made.
     */
    @Override
    public void loadThread(long threadId, LoadThreadCallbacks callbacks) {
        //Load from local db only
        localSource.loadThread(threadId, callbacks);
    }

    /**
     * If the thread is missing locally, the caller first gets onThreadLoaded(null) and then, once
     * the remote source finds it, a second call with the remote object; if it exists locally, the
     * remote copy is only saved.
     */
    @Override
    public void loadThreadByUser(long userId, final LoadThreadCallbacks callbacks) {
        //Load from local first for detecting if the thread exists
        final boolean[] foundLocally = new boolean[1];
        localSource.loadThreadByUser(userId, new LoadThreadCallbacks() {
            @Override
            public void onThreadLoaded(MessageThread thread) {
                // Kept per call because the remote callback reads it. The local lookup calls
                // back synchronously, so this is set before the remote request below starts.
                foundLocally[0] = thread != null;
                callbacks.onThreadLoaded(thread);
            }

            @Override
            public void onError(int errorCode) {
                callbacks.onError(errorCode);
            }
        });

        //Check for refresh from server
        remoteSource.loadThreadByUser(userId, new LoadThreadCallbacks() {
            @Override
            public void onThreadLoaded(MessageThread thread) {
                // A null remote thread is ignored: nothing is saved and no callback runs.
                if (thread != null) {
                    List<MessageThread> list = new ArrayList<>();
                    list.add(thread);
                    saveThreads(list);
                    if (!foundLocally[0]) {
                        //If not found in local, trigger the callback
                        Timber.w("Thread not found in local...passing there non-realm instance");
                        callbacks.onThreadLoaded(thread);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                callbacks.onError(errorCode);
            }
        });
    }

    @Override
    public void loadThreads(final String lastFetch, final MessageThread.Status status, final LoadThreadsCallbacks callbacks) {
        //Load from local db first
        loadThreadsWithRemote(lastFetch, status, callbacks, true);
    }

    @Override
    public void acceptThread(final long threadId) {
        // The local status change and the job are both queued asynchronously, so neither has
        // finished when this returns; the job carries only the id.
        localSource.acceptThread(threadId);
        jobManager.addJobInBackground(new AcceptThreadJob(threadId));
    }

    @Override
    public void rejectThread(final long threadId) {
        // The local delete and the job are queued in the same way as in acceptThread.
        localSource.rejectThread(threadId);
        jobManager.addJobInBackground(new RejectThreadJob(threadId));
    }

    @Override
    public void addMessage(Message message) {
        localSource.addMessage(message);
        // The job takes the thread id, text, URL flag and id from the caller's message, read after
        // the local write has been queued.
        jobManager.addJobInBackground(new AddMessageJob(message.getThreadId(), message.getText(),
                message.getContainsUrl(), message.getId()));
    }

    @Override
    public void setMessagePending(Message message) {
        localSource.setMessagePending(message);
        // Same job as in addMessage, with the extra true argument; the pending status change runs
        // locally in its own async transaction.
        jobManager.addJobInBackground(new AddMessageJob(message.getThreadId(), message.getText(),
                message.getContainsUrl(), message.getId(), true));
    }

    @Override
    public void addMultimediaMessage(Message message) {
        localSource.addMultimediaMessage(message);
        // localSource.addMultimediaMessage has already set the caller's attachment to null, so the
        // job gets only the thread id, text and id.
        jobManager.addJobInBackground(new AddMultimediaMessageJob(message.getThreadId(), message.getText(), message.getId()));
    }

    /**
     * With loadLocal false, the local query is skipped and the remote request starts at once; with
     * true, it starts only after the local listener has fired.
     */
    public void loadThreadsWithRemote(final String lastFetch, final MessageThread.Status status,
                                      final LoadThreadsCallbacks callbacks, boolean loadLocal) {
        if (loadLocal) {
            localSource.loadThreads(lastFetch, status, new SimpleLoadThreadsCallbacks() {
                @Override
                public void onThreadsLoaded(List<MessageThread> threads) {
                    callbacks.onThreadsLoaded(threads);
                    // As in loadMessages, local threads are passed even when empty, then onEmpty
                    // follows, and a remote onEmpty can follow after that.
                    if (Utils.isNullOrEmpty(threads)) {
                        callbacks.onEmpty();
                    }
                    loadRemoteThreads(lastFetch, status, callbacks);
                }
            });
        } else {
            loadRemoteThreads(lastFetch, status, callbacks);
        }
    }

    private void loadRemoteThreads(String lastFetch, MessageThread.Status status, final LoadThreadsCallbacks callbacks) {
        //Load from remote db in order to check for new threads
        remoteSource.loadThreads(lastFetch, status, new SimpleLoadThreadsCallbacks() {
            @Override
            public void onThreadsLoaded(List<MessageThread> threads) {
                //Check if there is any thread with last message
                boolean allEmptyMessages = true;
                // Example: for the list [A without a last message, B with one], the loop stops at
                // B, so A and B are both saved; an empty list, or one where no thread has a last
                // message, calls onEmpty and saves nothing.
                for (MessageThread thread : threads) {
                    if (thread.getLastMessage() != null) {
                        allEmptyMessages = false;
                        break;
                    }
                }
                if (allEmptyMessages) {
                    callbacks.onEmpty();
                } else {
                    // Remote threads reach callers only through the local store; onThreadsLoaded
                    // is not called here.
                    saveThreads(threads);
                }
            }

            @Override
            public void onEmpty() {
                callbacks.onEmpty();
            }

            @Override
            public void onError(int errorCode) {
                callbacks.onError(errorCode);
            }
        });
    }

    /**
     * Writes go only to the local store; no job is queued.
     */
    @Override
    public void saveMessages(List<Message> messages, long threadId, String lastFetch) {
        localSource.saveMessages(messages, threadId, lastFetch);
    }

    @Override
    public void saveThreads(List<MessageThread> threads) {
        localSource.saveThreads(threads);
    }

    @Override
    public void deleteMessage(long messageId) {
        // Removed locally only; no server job is queued for a delete.
        localSource.deleteMessage(messageId);
    }

    @Override
    public void close() {
        // The remote source is closed first and then the local one, which closes the Realm it
        // holds.
        remoteSource.close();
        localSource.close();
    }
}
