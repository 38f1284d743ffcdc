/*
 * Forwards each Realm change on the held questions to LocalFeedPresenter.onQuestionsChanged,
 * casting the untyped result to RealmResults. create returns the listener as a RealmChangeListener
 * so the presenter can add and remove the same instance.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A {@link io.realm.RealmChangeListener} to check question list changes
 */

final class LocalFeedQuestionsChangeListener implements RealmChangeListener {

    private final LocalFeedPresenter presenter;

    private LocalFeedQuestionsChangeListener(LocalFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static RealmChangeListener create(LocalFeedPresenter presenter) {
        return new LocalFeedQuestionsChangeListener(presenter);
    }

    @Override
    public void onChange(Object results) {
        presenter.onQuestionsChanged((RealmResults) results);
    }
}
