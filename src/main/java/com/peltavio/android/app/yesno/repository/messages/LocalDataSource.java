/*
 * Stores message threads and messages in a Realm database and reads them back for the repository
 * in this package. List reads run as async queries. Each query's change listener fires the
 * caller's callback once, on the first loaded and valid result, and then detaches. Single-thread
 * lookups query synchronously and call back before returning. Every write runs in
 * executeTransactionAsync, so it finishes after the method returns, and the Realm passed to each
 * transaction shadows the field. Adding a message also marks its thread active and moves it
 * forward in the updatedAt order that loadThreads sorts by.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.peltavio.android.app.yesno.helper.RealmHelper;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageAttachment;
import com.peltavio.android.app.yesno.model.MessageThread;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import timber.log.Timber;

class LocalDataSource implements MessagesDataSource {

    /**
     * Owned by this instance: reads use it and async transactions start from it, and close()
     * closes it.
     */
    private Realm realm;
    /**
     * Holds the results of the latest loadMessages query while its listener waits; a new call
     * replaces the reference.
     */
    private RealmResults<Message> messagesResults;
    /**
     * Holds the results of the latest loadThreads query in the same way.
     */
    private RealmResults<MessageThread> threadResults;

    LocalDataSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void loadMessages(final long threadId, long lastId, String lastFetch, final LoadMessagesCallbacks callbacks) {
        // The last fetch handed to the callback here is always null.
        messagesResults = realm.where(Message.class).equalTo("threadId", threadId).findAllSortedAsync("created", Sort.DESCENDING);
        // The listener removes itself after its first delivery, so later database changes, such as
        // remote messages stored by saveMessages, do not call this callback again.
        messagesResults.addChangeListener(new RealmChangeListener<RealmResults<Message>>() {
            @Override
            public void onChange(RealmResults<Message> messages) {
                // Both checks must pass before the callback runs; otherwise the listener stays
                // attached and waits for the next change.
                if (messages.isLoaded() && messages.isValid()) {
                    Timber.d("Found %d messages for thread with ID %d", messages.size(), threadId);
                    // Messages arrive newest first because of the descending sort on created; an
                    // empty result is still delivered here, and onEmpty is never called by this
                    // class.
                    callbacks.onMessagesLoaded(messages, null);
                    messages.removeChangeListener(this);
                }
            }
        });
    }

    @Override
    public void loadThread(long threadId, LoadThreadCallbacks callbacks) {
        // findFirst returns the managed thread, or null when no thread has this id, and the
        // callback runs before this method returns; onError is never called here.
        callbacks.onThreadLoaded(realm.where(MessageThread.class).equalTo("id", threadId).findFirst());
    }

    @Override
    public void loadThreadByUser(long userId, LoadThreadCallbacks callbacks) {
        // Matches a thread whose users list holds a user with this id; with several matches, the
        // query sets no sort to decide which one is returned.
        callbacks.onThreadLoaded(realm.where(MessageThread.class).equalTo("users.id", userId).findFirst());
    }

    @Override
    public void loadThreads(String lastFetch, MessageThread.Status status, final LoadThreadsCallbacks callbacks) {
        // Only threads with a last message and a status string equal to status.name() are
        // returned, newest updatedAt first; status must not be null.
        threadResults = realm.where(MessageThread.class).isNotNull("lastMessage")
                .equalTo("status", status.name())
                .findAllSortedAsync("updatedAt", Sort.DESCENDING);
        threadResults.addChangeListener(new RealmChangeListener<RealmResults<MessageThread>>() {
            @Override
            public void onChange(RealmResults<MessageThread> threads) {
                if (threads.isLoaded() && threads.isValid()) {
                    Timber.d("Found %d threads", threads.size());
                    callbacks.onThreadsLoaded(threads);
                    threads.removeChangeListener(this);
                }
            }
        });
    }

    @Override
    public void acceptThread(final long threadId) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MessageThread thread = realm.where(MessageThread.class)
                        .equalTo("id", threadId).findFirst();
                // A missing id is a silent no-op; the status is stored as the enum's name string,
                // the same form loadThreads filters on.
                if (thread != null) {
                    thread.setStatus(MessageThread.Status.active.name());
                    Timber.v("Thread %d successfully changed state to 'active' in local DB", threadId);
                }
            }
        });
    }

    @Override
    public void rejectThread(final long threadId) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MessageThread thread = realm.where(MessageThread.class)
                        .equalTo("id", threadId).findFirst();
                if (thread != null) {
                    // Rejecting removes the thread from the local database instead of changing its
                    // status.
                    thread.deleteFromRealm();
                }
            }
        });
    }

    @Override
    public void addMessage(final Message message) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate inserts the message or replaces the stored one with the same
                // primary key, and returns the managed copy so the thread can link to it.
                Message managed = realm.copyToRealmOrUpdate(message);
                MessageThread thread = realm.where(MessageThread.class)
                        .equalTo("id", managed.getThreadId()).findFirst();
                // The thread turns active and takes the message's created time as updatedAt; if
                // the thread is not stored locally, only the message is saved.
                if (thread != null) {
                    thread.setStatus(MessageThread.Status.active.name());
                    thread.setLastMessage(managed);
                    thread.setUpdatedAt(managed.getCreated());
                }
            }
        });
    }

    @Override
    public void setMessagePending(final Message message) {
        // Read on the calling thread, so the transaction, which runs on a background thread, needs
        // only the primitive id.
        final long id = message.getId();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Message msg = realm.where(Message.class).equalTo("id", id).findFirst();
                if (msg != null) {
                    msg.setStatus(Message.Status.pending.name());
                }
            }
        });
    }

    @Override
    public void addMultimediaMessage(final Message message) {
        // The message must carry an attachment, since setId is called on it inside the
        // transaction.
        final MessageAttachment attachment = message.getAttachment();
        // Cleared before copying, so the message is stored without it and linked afterwards; the
        // caller's object keeps a null attachment after this call.
        message.setAttachment(null);

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Message managed = realm.copyToRealmOrUpdate(message);

                // Any id the attachment had is overwritten by one from RealmHelper.nextId, read
                // within this same transaction before the attachment is stored.
                attachment.setId(RealmHelper.nextId(realm, MessageAttachment.class));
                managed.setAttachment(realm.copyToRealmOrUpdate(attachment));

                MessageThread thread = realm.where(MessageThread.class)
                        .equalTo("id", managed.getThreadId()).findFirst();
                // Same thread update as in addMessage, pointing at the message that now has its
                // attachment linked.
                if (thread != null) {
                    thread.setStatus(MessageThread.Status.active.name());
                    thread.setLastMessage(managed);
                    thread.setUpdatedAt(managed.getCreated());
                }
            }
        });
    }

    @Override
    public void saveMessages(final List<Message> messages, long threadId, String lastFetch) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The attachment handling and the thread update share this transaction, so both
                // are committed together.
                RealmHelper.updateMessageAttachments(realm, messages);

                MessageThread thread = realm.where(MessageThread.class)
                        .equalTo("id", threadId).findFirst();
                if (thread != null) {
                    // The remote side passes its fetch time, from which the next load continues.
                    thread.setPreview(lastFetch);
                }
            }
        });
    }

    @Override
    public void saveThreads(final List<MessageThread> threads) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // All threads are written in one async transaction through RealmHelper.
                RealmHelper.saveThreads(realm, threads);
            }
        });
    }

    @Override
    public void deleteMessage(final long messageId) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
                // Deleting an id that is not stored does nothing.
                if (message != null) {
                    message.deleteFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Guarded, so a second close, or a close after the Realm was closed elsewhere, does
        // nothing.
        if (realm != null && !realm.isClosed()) {
            Timber.w("Messages local - closing realm instance");
            realm.close();
        }
    }
}
