/*
 * Pairs the calls a message-thread screen must offer with the abstract presenter that drives it.
 * The presenter is typed to this View through BasePresenter, and loading, sending, resending,
 * deleting and accepting or rejecting the thread are all left to subclasses.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface MessagesContract {

    interface View {

        void showMessages(List<Message> messages);

        void showThread(MessageThread thread);

        void showLoading(boolean show);

        void scrollToLatest();

        void smoothScrollToLatest();

        void showMessage(int messageId);
    }

    /**
     * Each presenter serves a single thread id. threadKnown is set at construction and left to
     * subclasses to act on.
     */
    abstract class Presenter extends BasePresenter<MessagesContract.View> {

        protected boolean threadKnown;
        protected long threadId;

        public Presenter(long threadId, boolean threadKnown) {
            this.threadId = threadId;
            this.threadKnown = threadKnown;
        }

        /**
         * These abstract methods are package-private, so any concrete presenter must be in this
         * package to implement them.
         */
        abstract void loadMessages();

        abstract void deleteMessage(long messageId);

        abstract void sendImage(String imagePath);

        abstract void acceptThread();

        abstract void rejectThread();

        abstract void requestMessages(long lastMessageId);

        abstract void resendMessage(Message message);

        abstract void sendMessage(String text);
    }

}
