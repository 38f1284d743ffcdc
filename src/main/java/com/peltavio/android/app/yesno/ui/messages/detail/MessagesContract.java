package com.peltavio.android.app.yesno.ui.messages.detail;

import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface MessagesContract {

    /**
     * Implemented by the screen that shows one message thread.
     */
    interface View {

        void showMessages(List<Message> messages);

        void showThread(MessageThread thread);

        void showLoading(boolean show);

        void showEmptyState();

        void showError();

        void showMessageCount(int count);
    }

    /**
     * Each presenter serves a single thread id. markRead is set at construction and left to
     * subclasses to act on.
     */
    abstract class Presenter extends BasePresenter<MessagesContract.View> {

        protected boolean markRead;
        protected long threadId;

        public Presenter(long threadId, boolean markRead) {
            this.threadId = threadId;
            this.markRead = markRead;
        }

        abstract void loadMessages();

        abstract void deleteMessage(long messageId);

        abstract void sendMessage(String text);

        abstract void refreshThread();

        abstract void releaseResources();

        abstract void handleRecipientClick(long recipientId);

        abstract void handleMessageClick(Message message);

        abstract void handleLinkClick(String url);
    }

}
