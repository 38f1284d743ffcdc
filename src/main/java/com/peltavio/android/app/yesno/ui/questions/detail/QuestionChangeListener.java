/*
 * Relays Realm change notifications for one question to QuestionPresenter.showQuestion, which runs
 * the presenter's normal load handling again with finished set to false.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import com.peltavio.android.app.yesno.model.Question;

import io.realm.RealmChangeListener;

final class QuestionChangeListener implements RealmChangeListener {
    private final QuestionPresenter presenter;

    private QuestionChangeListener(QuestionPresenter presenter) {
        this.presenter = presenter;
    }

    public static RealmChangeListener create(
            final QuestionPresenter presenter) {
        return new QuestionChangeListener(presenter);
    }

    /**
     * The notified object is cast to Question, so any other type would throw ClassCastException.
     */
    @Override public void onChange(final Object question) {
        presenter.showQuestion((Question) question);
    }
}
