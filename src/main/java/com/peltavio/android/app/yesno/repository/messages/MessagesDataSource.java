/*
 * Declares the message and thread operations shared by the local store, the remote source and the
 * repository that combines them. Reads report through callback interfaces rather than return
 * values, so results may arrive after the call returns. The Simple adapters give empty defaults,
 * so anonymous subclasses override only the methods they need.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.repository.ErrorCallbacks;

import java.io.Closeable;
import java.util.List;

public interface MessagesDataSource extends Closeable {

    interface LoadMessagesCallbacks extends ErrorCallbacks {
        void onMessagesLoaded(List<Message> messages, String lastFetch);

        void onEmpty();
    }

    /**
     * No Simple adapter exists for this interface, so each implementation must supply both
     * onThreadLoaded and onError.
     */
    interface LoadThreadCallbacks extends ErrorCallbacks {
        void onThreadLoaded(MessageThread thread);
    }

    interface LoadThreadsCallbacks extends ErrorCallbacks {
        void onThreadsLoaded(List<MessageThread> threads);

        void onEmpty();
    }


    void loadMessages(long threadId, long lastId, String lastFetch, LoadMessagesCallbacks callbacks);

    void loadThread(long threadId, LoadThreadCallbacks callbacks);

    void loadThreadByUser(long userId, LoadThreadCallbacks callbacks);

    void loadThreads(String lastFetch, MessageThread.Status status, LoadThreadsCallbacks callbacks);

    void acceptThread(long threadId);

    void rejectThread(long threadId);

    void addMessage(Message message);

    void setMessagePending(Message message);

    void addMultimediaMessage(Message message);

    void saveMessages(List<Message> messages, long threadId, String lastFetch);

    void saveThreads(List<MessageThread> threads);

    void deleteMessage(long messageId);

    /**
     * Redeclared without the IOException of Closeable, so callers need no try/catch.
     */
    @Override
    void close();

    /**
     * Abstract without abstract methods; subclasses override only what they need, and errors are
     * dropped unless onError is overridden.
     */
    abstract class SimpleLoadMessagesCallbacks implements LoadMessagesCallbacks {

        @Override
        public void onMessagesLoaded(List<Message> messages, String lastFetch) {
            //ignore
        }

        @Override
        public void onEmpty() {
            //ignore
        }

        @Override
        public void onError(int errorCode) {
            //ignore
        }
    }

    /**
     * Same pattern as SimpleLoadMessagesCallbacks, for thread lists.
     */
    abstract class SimpleLoadThreadsCallbacks implements LoadThreadsCallbacks {

        @Override
        public void onThreadsLoaded(List<MessageThread> threads) {
            //ignore
        }

        @Override
        public void onEmpty() {
            //ignore
        }

        @Override
        public void onError(int errorCode) {
            //ignore
        }
    }
}
