/*
 * Drives the message-thread screen. It finds a thread, loads that thread's messages from the
 * repository into a live Realm result, and pushes both to whichever view is attached. Control runs
 * attachView → loadThread or loadThreadByUser → onThreadLoaded → requestMessages →
 * onMessagesLoaded. After that, the change listener on the result feeds later updates to
 * onMessagesChanged. The flags and the pending-send counter carry state between these callbacks, a
 * Realm-wide listener retries a thread lookup that found nothing, and close releases the result
 * listener, the repository and the Realm.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.repository.messages.MessagesDataSource;
import com.peltavio.android.app.yesno.repository.messages.MessagesRepository;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

public class MessagesPresenter extends MessagesContract.Presenter
        implements MessagesDataSource.LoadMessagesCallbacks,
                   MessagesDataSource.LoadThreadCallbacks {

    /**
     * Set by initRealm through a repository component built on the Realm that initRealm opened.
     */
    @Inject
    MessagesRepository repository;

    private RealmResults<Message> messages;
    private MessageThread thread;
    private Realm realm;

    /**
     * True from requestMessages until onEmpty, or until a change brings a non-empty result; while
     * true, loadMessages refuses to start another page.
     */
    private boolean loading = false;

    /**
     * Set when the thread lookup returns null or an invalid thread; onRealmChanged then retries
     * the lookup on each Realm change until a valid thread arrives.
     */
    private boolean threadPending = false;

    private boolean initialLoad = true;

    /**
     * Each send adds one, and each later change to the messages result takes one and
     * smooth-scrolls. For example, after two sends and three changes, the first two changes scroll
     * and the third does not.
     */
    private AtomicInteger pendingSendCount = new AtomicInteger(0);

    /**
     * Kept as a field so the same listener instance can be removed before the result is replaced
     * and on close.
     */
    private RealmChangeListener<RealmResults<Message>> changeListener =
            messages -> onMessagesChanged(messages);

    /**
     * Derived from the thread status in onThreadLoaded; the first send on a non-active thread
     * accepts it and sets this, so later sends skip the accept.
     */
    private boolean threadActive = false;

    /**
     * threadId is a thread ID when threadKnown is true and a recipient ID otherwise, as requestThread
     * shows.
     */
    public MessagesPresenter(long threadId, boolean threadKnown) {
        super(threadId, threadKnown);
        // The Realm must exist before the Realm-wide listener below can be attached to it.
        initRealm();

        realm.addChangeListener(r -> onRealmChanged(r));
    }

    void onMessagesChanged(RealmResults<Message> messages) {
        showMessages();
        // Only a non-empty result ends the loading state; an empty change leaves loading set.
        if (hasMessages()) {
            loading = false;
            if (getView() != null) {
                getView().showLoading(false);
            }
        }
        if (pendingSendCount.get() > 0) {
            pendingSendCount.decrementAndGet();
            scrollToEnd();
        }
    }

    void onRealmChanged(Realm realm) {
        if (threadPending && !hasThread()) {
            Timber.w("Thread was invalid when message got persisted, trying to get it once more...");
            //requesting again
            requestThread();
        }
    }

    private void initRealm() {
        // Reopens only when no Realm exists yet or close shut it, so attachView after close gets a
        // fresh Realm and a repository injected against it.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
            App.get(App.getAppContext())
                    .getAppComponent()
                    .createRepositoryComponent(new RepositoryModule(realm))
                    .inject(this);
        }
    }

    private void showMessages() {
        if (getView() != null) {
            getView().showMessages(messages);

            // The scroll to the latest message runs only on the first showMessages made while a
            // view is attached.
            if (initialLoad) {
                getView().scrollToLatest();
                initialLoad = false;
            }
        }
    }

    private void showThread() {
        if (getView() != null) {
            getView().showThread(thread);
        }
    }

    @Override
    public void attachView(MessagesContract.View view) {
        super.attachView(view);

        initRealm();

        if (thread != null && thread.isValid()) {
            showThread();

            //messages might be missing in some cases
            if (!hasMessages()) {
                Timber.v("Message thread is available, however messages are missing...requesting");
                // -1 asks for the first page, the same value loadMessages passes when no message
                // is held.
                requestMessages(-1);
            } else {
                Timber.v("Message thread and messages are available....passing to UI");
                showMessages();
                // No load is started on this path, so the loading state and indicator are cleared
                // here.
                onEmpty();
            }
        } else {
            Timber.v("Message thread is missing...");
            if (threadKnown) {
                Timber.v("Searching thread by ID");
                repository.loadThread(threadId, this);
            } else {
                Timber.v("Searching thread by recipient ID");
                repository.loadThreadByUser(threadId, this);
            }
        }
    }

    private boolean hasThread() {
        return thread != null && thread.isValid();
    }

    private boolean hasMessages() {
        return messages != null && messages.isValid() && !messages.isEmpty();
    }

    private void requestThread() {
        if (threadKnown) {
            Timber.v("Searching thread by ID");
            repository.loadThread(threadId, this);
        } else {
            Timber.v("Searching thread by recipient ID");
            repository.loadThreadByUser(threadId, this);
        }
    }

    @Override
    void requestMessages(long lastMessageId) {
        // Without a thread nothing is requested and loading keeps its value.
        if (thread != null) {
            loading = true;
            repository.loadMessages(thread.getThreadId(),
                    lastMessageId, thread.getPreview(), this);
        }
    }

    @Override
    void loadMessages() {
        if (loading) {
            Timber.w("Some messages are already loading...omitting loading next ones...");
        } else {
            // Paging key: the ID of the last held message, or -1 when none. With held messages of
            // IDs 5, 7 and 9, the request passes 9.
            long lastMsgId = -1;
            if (hasMessages()) {
                lastMsgId = messages.get(messages.size() - 1).getId();
            }
            requestMessages(lastMsgId);
        }
    }

    @Override
    void sendMessage(String text) {
        if (thread != null) {
            // The thread is accepted before the first message is added; a null thread makes the
            // whole send do nothing.
            if (!threadActive) {
                acceptThread();
                threadActive = true;
            }
            repository.addMessage(Message.create(thread.getThreadId(), text));
            // Counted after the add so that the resulting change to the messages result
            // smooth-scrolls to the end.
            pendingSendCount.incrementAndGet();
        }
    }

    @Override
    void resendMessage(Message message) {
        repository.setMessagePending(message);
    }

    @Override
    void sendImage(String imagePath) {
        if (thread != null) {
            if (!threadActive) {
                acceptThread();
                threadActive = true;
            }
            // Same accept, add, then count order as sendMessage, with an attachment message built
            // from the image path.
            repository.addMultimediaMessage(Message.createWithAttachment(thread.getThreadId(), imagePath));
            pendingSendCount.incrementAndGet();
        }
    }

    @Override
    void deleteMessage(long messageId) {
        repository.deleteMessage(messageId);
    }

    @Override
    void acceptThread() {
        if (thread != null) {
            repository.acceptThread(thread.getThreadId());
        } else {
            Timber.w("MessageThread is null");
        }
    }

    @Override
    void rejectThread() {
        if (thread != null) {
            repository.rejectThread(thread.getThreadId());
        } else {
            Timber.w("MessageThread is null");
        }
    }

    @Override
    public void onMessagesLoaded(List<Message> msgs, String lastFetch) {
        // The old result's listener comes off before the new result replaces it, so only one
        // result drives onMessagesChanged.
        if (messages != null) {
            messages.removeChangeListener(changeListener);
        }
        // Requires the repository to hand back a RealmResults, since the change listener is
        // attached to it.
        this.messages = (RealmResults<Message>) msgs;
        messages.addChangeListener(changeListener);
        showMessages();
    }

    @Override
    public void onEmpty() {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
        }
    }

    @Override
    public void onError(int errorMessage) {
        if (getView() != null) {
            getView().showMessage(errorMessage);
        }
    }

    @Override
    public void onThreadLoaded(MessageThread thread) {
        // An unknown or invalid thread arms the retry in onRealmChanged instead of showing
        // anything.
        if (thread == null || !thread.isValid()) {
            Timber.w("Thread not found. Setting pending flag");
            threadPending = true;
        } else {
            threadPending = false;
            Timber.v("Message thread found!");
            this.thread = thread;
            // The status string is compared with the name of the active enum constant.
            threadActive = this.thread.getStatus().equals(MessageThread.Status.active.name());
            showThread();

            if (!hasMessages()) {
                // Skips a second request while one is already running.
                if (!loading) {
                    Timber.v("Messages are missing, so requesting from repo..");
                    requestMessages(-1);
                }
            } else {
                Timber.v("Messages are available, passing to UI...");
                showMessages();
            }
        }
    }

    private void scrollToEnd() {
        if (getView() != null) {
            getView().smoothScrollToLatest();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();

        if (messages != null) {
            messages.removeChangeListener(changeListener);
        }

        repository.close();

        // The Realm work is skipped when the Realm is already closed; removeAllChangeListeners
        // also drops the Realm-wide listener added in the constructor.
        if (!realm.isClosed()) {
            realm.removeAllChangeListeners();
            realm.close();
        }
    }
}
