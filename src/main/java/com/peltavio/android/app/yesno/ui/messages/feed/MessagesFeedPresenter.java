/*
 * Loads message threads of one status from the repository and keeps the view in step with them.
 * attachView starts a load when no results are held. The callback stores the live Realm result and
 * hangs a change listener on it, so later database changes redraw the list. Refresh goes through
 * the remote-backed load, onEmpty ends the loading and refreshing indicators, and onError shows an
 * error.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.repository.messages.MessagesDataSource;
import com.peltavio.android.app.yesno.repository.messages.MessagesRepository;
import com.peltavio.android.app.yesno.util.RealmUtils;
import com.peltavio.android.app.yesno.util.SyncUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MessagesFeedPresenter extends MessagesFeedContract.Presenter implements
        MessagesDataSource.LoadThreadsCallbacks {

    @Inject
    MessagesRepository repository;

    private RealmResults<MessageThread> threads;

    /**
     * Kept as a field so onThreadsLoaded can detach it from the previous result.
     */
    private RealmChangeListener<RealmResults<MessageThread>> changeListener =
            messageThreads -> onThreadsChanged(messageThreads);

    private MessageThread.Status status;

    public MessagesFeedPresenter(MessageThread.Status status) {
        this.status = status;
        // The Realm opened here is not kept by the presenter; it goes only into the repository
        // module.
        App.get(App.getAppContext())
                .getAppComponent()
                .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                .inject(this);
    }

    void onThreadsChanged(RealmResults<MessageThread> results) {
        updateView();
        // Only a valid, non-empty result hides the loading state; the list is redrawn either way.
        if (threads != null && threads.isValid() && !threads.isEmpty() && getView() != null) {
            getView().showLoading(false);
        }
    }

    @Override
    public void attachView(MessagesFeedContract.View view) {
        super.attachView(view);
        // With results held, no new load starts; the indicators are cleared and the list is shown
        // again.
        if (!RealmUtils.hasResults(threads)) {
            Timber.v("Threads are not available in presenter!");
            loadThreads();
        } else {
            onEmpty();
            updateView();
        }
    }

    @Override
    void loadThreads() {
        // Both loads use the stored threads last-fetch value and this presenter's status.
        repository.loadThreads(SyncUtils.getThreadsLastFetch(), status, this);
    }

    @Override
    void refreshThreads() {
        repository.loadThreadsWithRemote(SyncUtils.getThreadsLastFetch(),
                status, this, false);
    }

    private void updateView() {
        if (getView() != null) {
            getView().showThreads(threads);
        }
    }

    @Override
    public void onThreadsLoaded(List<MessageThread> threads) {
        // Detaches the old result's listener first, so a replaced result stops redrawing the list.
        if (this.threads != null) {
            this.threads.removeChangeListener(changeListener);
        }
        // Requires the repository to return a RealmResults for the listener to attach.
        this.threads = (RealmResults<MessageThread>) threads;
        this.threads.addChangeListener(changeListener);
        updateView();
    }

    @Override
    public void onEmpty() {
        if (getView() != null) {
            getView().showLoading(false);
            // The only call in this presenter that ends the refresh indicator.
            getView().showRefreshing(false);
        }
    }

    @Override
    public void onError(int errorMessage) {
        if (getView() != null) {
            getView().showError(errorMessage);
        }
    }
}
