/*
 * Forwards Realm change notifications for a comment result set to the owning QuestionPresenter,
 * which receives them in onCommentsChanged.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

final class CommentsChangeListener implements RealmChangeListener {
    private final QuestionPresenter presenter;

    private CommentsChangeListener(QuestionPresenter presenter) {
        this.presenter = presenter;
    }

    public static RealmChangeListener create(
            final QuestionPresenter presenter) {
        return new CommentsChangeListener(presenter);
    }

    /**
     * The notified object is cast to RealmResults, so attaching this listener to any other kind of
     * object would throw ClassCastException.
     */
    @Override public void onChange(final Object comments) {
        presenter.onCommentsChanged((RealmResults) comments);
    }
}
