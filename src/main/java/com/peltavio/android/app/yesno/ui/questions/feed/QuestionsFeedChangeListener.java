/*
 * Turns Realm change notifications into calls to QuestionsFeedPresenter.onQuestionsChanged,
 * casting the untyped result to RealmResults first.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A {@link io.realm.RealmChangeListener} to check question list changes
 */

final class QuestionsFeedChangeListener implements RealmChangeListener {

    private final QuestionsFeedPresenter presenter;

    private QuestionsFeedChangeListener(QuestionsFeedPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returned as a RealmChangeListener so that the presenter can add and later remove this same
     * instance.
     */
    public static RealmChangeListener create(QuestionsFeedPresenter presenter) {
        return new QuestionsFeedChangeListener(presenter);
    }

    @Override
    public void onChange(Object results) {
        presenter.onQuestionsChanged((RealmResults) results);
    }
}
