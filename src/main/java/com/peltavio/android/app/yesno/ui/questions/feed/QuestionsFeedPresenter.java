/*
 * Drives a questions feed for one Question.Type by fetching pages through the injected
 * QuestionsRepository and pushing them to the attached view. The repository answers through the
 * LoadQuestionsCallbacks methods. onQuestionsLoaded keeps the delivered Realm result set and puts
 * a change listener on it, so later database edits redraw the view through onQuestionsChanged.
 * Every view call checks getView(), so callbacks that arrive while no view is attached are
 * dropped. close detaches the listener and closes the repository.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.repository.questions.QuestionsDataSource;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for a questions feed fragment
 * <p>
 * - Loads list of questions to view
 * - Handles list change & question answer
 */

public class QuestionsFeedPresenter extends QuestionsFeedContract.QuestionsPresenter implements QuestionsDataSource.LoadQuestionsCallbacks {

    JobManager jobManager;
    QuestionsRepository repository;

    private RealmResults<Question> questions;

    /**
     * Last page passed to loadQuestions. refresh reloads this page rather than page 0.
     */
    private long requestedPage = 0;

    private RealmChangeListener<RealmResults<Question>> questionsListener = QuestionsFeedChangeListener.create(this);

    public QuestionsFeedPresenter(Question.Type type) {
        super(type);
        // Prepare realm instance
        Realm realm = Realm.getDefaultInstance();

        // The repository component is built on this Realm instance and fills repository and
        // jobManager, which every later call depends on.
        App.get(App.getAppContext())
                .getAppComponent()
                .createRepositoryComponent(new RepositoryModule(realm))
                .inject(this);
    }

    /**
     * The argument is ignored; the held live result set is pushed to the view again.
     */
    void onQuestionsChanged(RealmResults questions) {
        updateView();
    }

    @Override
    public void attachView(QuestionsFeedContract.View view) {
        super.attachView(view);

        // After a re-attach a cached non-empty list is shown at once; otherwise page 0 is
        // requested with the loader shown.
        if (questions == null || questions.isEmpty() || getView() == null) {
            loadQuestions(0, false);
        } else {
            Timber.v("%d %s questions available from presenter!", questions.size(), questionType.name());

            updateView();
        }
    }

    @Override
    void loadQuestions(long page, boolean silent) {
        requestedPage = page;
        if (getView() != null) {
            Timber.v("%s questions are not in presenter - requesting from repository", questionType.name());

            if (!silent) {
                getView().setLoadingVisible(true);
            }

            repository.loadQuestionsByLocation(questionType, page, null, null, this);
        }
    }

    @Override
    void loadMore() {
        // The id of the last held question is the cursor, or -1 when nothing is held. For example,
        // a list ending in id 57 asks for Config.pageSize questions keyed on 57.
        long lastItemId = RealmUtils.hasResults(questions) ? questions.get(questions.size() - 1).getQuestionId() : -1;
        repository.loadQuestions(questionType, lastItemId, Config.pageSize, this);
    }

    @Override
    void refresh() {
        if (getView() != null) {
            repository.reloadQuestionsByLocation(questionType, requestedPage, null, null, this);
        }
    }

    @Override
    void answerQuestion(Question question, Answer.Type answer) {
        // The answer is saved locally first, then an AnswerQuestionJob with the same id and answer
        // name is queued for background processing.
        repository.saveMyAnswer(question.getQuestionId(), answer.name());

        jobManager.addJobInBackground(new AnswerQuestionJob(question.getQuestionId(), answer.name()));
    }

    @Override
    public void onQuestionsLoaded(List<Question> questionList) {
        // The old result set loses its listener before it is replaced, so only the current set can
        // trigger updateView.
        if (questions != null) {
            questions.removeChangeListener(questionsListener);
        }

        // The repository must deliver a RealmResults here, because any other List fails this cast.
        // A null list is kept and passed to the view as is.
        questions = (RealmResults) questionList;

        if (questions != null) {
            questions.addChangeListener(questionsListener);
        }

        updateView();
    }

    private void updateView() {
        if (getView() != null) {
            getView().showQuestions(questions);
        }
    }

    @Override
    public void onComplete() {
        if (getView() != null) {
            // Clears both the loading state and the refreshing state, whichever one started the
            // request.
            getView().setLoadingVisible(false);
            getView().setRefreshing(false);
        }
    }

    @Override
    public void onCountReceived(int count) {
        if (getView() != null) {
            getView().showReceivedCount(count);
        }
    }

    @Override
    public void onError(int errorRes) {
        if (getView() != null) {
            getView().showMessage(errorRes);
        }
    }

    @Override
    public void close() throws IOException {
        // The listener comes off so Realm no longer calls back into this presenter, and the
        // repository is closed last.
        super.close();
        if (questions != null) {
            questions.removeChangeListener(questionsListener);
        }
        repository.close();
    }
}
