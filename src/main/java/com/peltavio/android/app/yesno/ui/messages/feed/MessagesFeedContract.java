/*
 * Declares both sides of the feed screen: the view callbacks the presenter drives, and the
 * presenter's load and refresh entry points, kept package-private.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface MessagesFeedContract {

    interface View {

        void showRefreshing(boolean refreshing);

        void showLoading(boolean loading);

        void showError(int errorMessage);

        void showThreads(List<MessageThread> threads);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void loadThreads();

        abstract void refreshThreads();
    }
}
