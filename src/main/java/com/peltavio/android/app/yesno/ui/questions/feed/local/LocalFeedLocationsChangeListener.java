/*
 * Forwards each Realm change on the held locations to LocalFeedPresenter.onLocationsChanged,
 * casting the untyped result to RealmResults. create returns the listener as a RealmChangeListener
 * so the presenter can add and remove the same instance.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A {@link io.realm.RealmChangeListener} to check location list changes
 */

final class LocalFeedLocationsChangeListener implements RealmChangeListener {

    private final LocalFeedPresenter presenter;

    private LocalFeedLocationsChangeListener(LocalFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static RealmChangeListener create(LocalFeedPresenter presenter) {
        return new LocalFeedLocationsChangeListener(presenter);
    }

    @Override
    public void onChange(Object results) {
        presenter.onLocationsChanged((RealmResults) results);
    }
}
