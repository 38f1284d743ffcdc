/*
 * Drives a question detail screen. It loads one question and its comments through the questions
 * repository, and it queues server work on the JobManager (answers, comments, reads and reports)
 * after writing each change locally. Repository results arrive through the question, comments and
 * location callbacks, which cache the data in fields. Because of that cache, attachView can redraw
 * a view that attaches again without loading anything. Realm listeners on the question and on the
 * comment results feed later changes into onQuestionLoaded and onCommentsChanged. close removes
 * the question's listeners and closes the repository.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.util.SparseBooleanArray;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.AddCommentJob;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.job.ReadQuestionJob;
import com.peltavio.android.app.yesno.job.ReportUserJob;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.repository.locations.LocationsDataSource;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsDataSource;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

public class QuestionPresenter extends QuestionContract.Presenter
        implements LocationsDataSource.LoadLocationCallbacks,
        QuestionsDataSource.LoadCommentsCallbacks, QuestionsDataSource.LoadQuestionCallbacks {

    @Inject QuestionsRepository questionsRepository;
    @Inject LocationsRepository locationsRepository;
    @Inject ProfileRepository profileRepository;
    @Inject JobManager jobManager;

    /**
     * Maps each responder's profile id, narrowed to int, to true for a yes answer and false for
     * any other answer. It is rebuilt on every question load and passed to the view together with
     * the comments.
     */
    private SparseBooleanArray answers = new SparseBooleanArray();
    /**
     * Counts comments posted here whose change notification has not arrived yet. Each notification
     * that arrives while the count is above zero consumes one and scrolls the list to the top.
     */
    private AtomicInteger pendingCommentCount = new AtomicInteger(0);

    /**
     * Each listener is created once per presenter, so the same instance can later be removed from
     * the question or the comment results.
     */
    private RealmChangeListener<Question> questionListener = QuestionChangeListener.create(this);
    private RealmChangeListener<RealmResults<Comment>> commentsListener = CommentsChangeListener.create(this);

    private Question question;
    private Question.Type questionType;
    private RealmResults<Comment> comments;
    private Location location;

    private long questionId;

    /**
     * Keeps loadComments from sending duplicate first-page requests. It is set when a request goes
     * out and cleared only in onCommentsFinished.
     */
    private boolean commentsLoading;
    /**
     * Once this is true, later question loads skip the location request and reuse the cached
     * location.
     */
    private boolean locationLoaded = false;
    private boolean questionRead = false;

    /**
     * A cached question means an earlier load already delivered data, so the view is redrawn from
     * the fields. Only a presenter that has no question yet asks the repository.
     */
    @Override public void attachView(QuestionContract.View view) {
        super.attachView(view);
        if (question != null) {
            showQuestionView(question, true);
            if (comments != null) {
                showComments(comments, true, false);
            }
        } else {
            loadQuestion();
        }
    }

    // Constructors

    public QuestionPresenter(long questionId) {
        this.questionId = questionId;
        // Injection runs in the constructor with a new default Realm instance, so the repositories
        // exist before any other method is called.
        App.get(App.getAppContext()).getAppComponent().createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance())).inject(this);
    }

    // QuestionContract.Presenter implementation

    @Override void loadQuestion() {
        questionsRepository.loadQuestion(questionId, this);
    }

    @Override void submitAnswer(Answer.Type answer) {
        // The answer is stored locally first so the screen reflects it at once; a background job
        // then sends the enum name to the server.
        questionsRepository.saveMyAnswer(questionId, answer.name());
        jobManager.addJobInBackground(new AnswerQuestionJob(questionId, answer.name()));
    }

    @Override void saveLinkInfo(String title, String imageUrl, String thumbnailUrl) {
        questionsRepository.saveLinkPreview(questionId, title, imageUrl, thumbnailUrl);
    }

    @Override void postComment(String text) {
        MixPanelUtils.trackEventWithProperties("question_comment_add",
                new String[]{"mode"},
                new String[]{MixPanelUtils.getNetworkStatus()});

        // The comment is saved locally and queued for upload with its own id. The pending counter
        // goes up before the refresh, so the change notification that follows scrolls the list to
        // the top.
        final Comment comment = Comment.create(questionId, text);

        questionsRepository.saveComment(comment);

        // Send job
        jobManager.addJobInBackground(new AddCommentJob(comment.getQuestionId(), comment.getText(), comment.getCommentId()));

        // Pending comment
        pendingCommentCount.incrementAndGet();

        // If no comments are loaded yet, a forced first page is requested (offset 0, newest
        // first). Otherwise the cached results are redrawn with listUpdated set to true.
        if (comments == null) {
            loadComments(0, Comment.Sort.newest, true);
        } else {
            showComments(comments, true, true);
        }
    }

    @Override void reloadQuestion() {
        questionsRepository.reloadQuestion(questionId, this);
    }

    /**
     * A question is read at most once per presenter. The flag is set even when neither condition
     * below matches, so a later call never checks again.
     */
    @Override void markQuestionRead() {
        if (question != null && !questionRead) {
            questionRead = true;
            // The question counts as unread only in two cases: it was received and has no author,
            // or it is the user's own question with more than zero unread answers. In that case
            // the local copy is marked read, the matching profile counter is decremented according
            // to questionType from onQuestionLoaded, and a job informs the server.
            if ((question.getType().equals(Question.Type.received.name()) && question.getAuthor() == null) ||
                    (question.getType().equals(Question.Type.my_questions.name()) && question.getUnreadAnswers() > 0)) {
                questionsRepository.readQuestion(questionId, null);

                // Update unread counts
                if (questionType.equals(Question.Type.received)) {
                    profileRepository.decrementUnreadQuestions();
                } else if (questionType.equals(Question.Type.my_questions)) {
                    profileRepository.decrementUnreadAnswers();
                }

                jobManager.addJobInBackground(new ReadQuestionJob(questionId));
            }
        } else {
            Timber.v("Question has already been read");
        }
    }

    @Override void loadComments(int offset, Comment.Sort order, boolean force) {
        // A request goes out for any nonzero offset (paging). At offset 0 it goes out only when
        // nothing is loading and no comments are cached. For example, a second offset-0 call while
        // the first is still pending only redraws the cached comments, if there are any.
        if ((!commentsLoading && comments == null) || offset != 0) {
            Timber.v("Loading comments for question %d", questionId);
            commentsLoading = true;
            questionsRepository.loadComments(questionId, offset, order, force, this);
        } else {
            Timber.i("Comments are loading, waiting for result...");
            if (comments != null) {
                showComments(comments, true, false);
            }
        }
    }

    @Override void reportQuestion() {
        // Own or deleted questions only produce an error message. Any other question is removed
        // locally before the report job is queued. With no question loaded, nothing happens.
        if (question != null) { // Question exists
            if (question.isMine()) { // My question
                onError(2131296527);

            } else if (question.isDeleted()) {
                onError(2131296528);

            } else { // Report the question

                MixPanelUtils.trackEvent("question_report");

                // Remove the question from local DB
                questionsRepository.removeQuestion(questionId);

                // Send a job to the server
                jobManager.addJobInBackground(new ReportUserJob(questionId));
            }
        }
    }

    // QuestionsDataSource.LoadQuestionCallbacks interface

    @Override public void onQuestionLoaded(Question question, boolean finished) {
        // This method is also reached from the question change listener, and a null question is
        // passed on to the view unchanged.
        this.question = question;
        if (this.question != null) {
            updateAnswers(question.getResponses());

            // Maps the stored type string to the enum. Any value other than received or
            // my_questions becomes local_questions.
            questionType = this.question.getType().equals(Question.Type.received.name())
                    ? Question.Type.received : this.question.getType().equals(Question.Type.my_questions.name())
                    ? Question.Type.my_questions : Question.Type.local_questions;

            // Clearing every listener first stops repeated loads of the same object from stacking
            // duplicate listeners.
            this.question.removeChangeListeners();
            this.question.addChangeListener(questionListener);

            if (this.question.getLocationId() != null && !locationLoaded) {
                locationsRepository.loadLocation(this.question.getLocationId(), this);
            }

            // The cached location is null until onLocationLoaded runs. That callback also sets the
            // location on the question when it arrives later.
            this.question.location = location;
        }
        showQuestionView(question, finished);
    }

    @Override public void onQuestionNotFound() {
        // Redraws with whatever question is cached, which may be null, and with finished set to
        // true.
        showQuestionView(question, true);
    }

    // QuestionsDataSource.LoadCommentsCallbacks interface

    @Override public void onCommentsLoaded(List<Comment> comments) {
        // The listener moves from the old results to the new ones, so only the current set reports
        // changes.
        if (this.comments != null) {
            this.comments.removeChangeListener(commentsListener);
        }

        // The cast requires the repository to pass Realm results. hasComments is false for an
        // empty list until onCommentsFinished reports true.
        this.comments = (RealmResults<Comment>) comments;
        this.comments.addChangeListener(commentsListener);
        showComments(comments, !comments.isEmpty(), false);
    }

    @Override public void onCommentsFinished() {
        // Shows the cached comments, or an empty list, with hasComments set to true. It then
        // clears the loading flag so that a later offset-0 load can go out.
        final List<Comment> loadedComments = comments != null ? comments : new ArrayList<>();
        showComments(loadedComments, true, false);
        commentsLoading = false;
    }

    // LocationsDataSource.LoadLocationCallbacks interface

    @Override public void onLocationLoaded(Location location) {
        locationLoaded = true;
        this.location = location;
        if (question != null) {
            question.location = location;
        }
    }

    @Override public void onError(int messageId) {
        // Message ids are dropped while no view is attached.
        if (getView() != null) {
            getView().showMessage(messageId);
        }
    }

    // Private methods

    void showQuestion(Question question) {
        onQuestionLoaded(question, false);
    }

    void onCommentsChanged(RealmResults comments) {
        // Only changes that follow a comment posted here trigger a scroll; all other changes to
        // the results are ignored.
        if (pendingCommentCount.get() > 0) {
            // New comment added
            pendingCommentCount.decrementAndGet();

            // Scroll to top of comment list
            if (getView() != null) {
                getView().scrollToTop();
            }
        }
    }

    private void updateAnswers(List<Response> responses) {
        answers.clear();
        for (Response response : responses) {
            if (response.getAnswer() != null) {
                // Responses without an answer are skipped. Any answer string other than yes is
                // stored as false.
                answers.put((int) response.getProfile().getId(), response.getAnswer().equals(Answer.Type.yes.name()));
            }
        }
    }

    private void showQuestionView(Question question, boolean finished) {
        if (getView() != null) {
            getView().showQuestion(question, finished);
        }
    }

    private void showComments(List<Comment> comments, boolean hasComments, boolean listUpdated) {
        if (getView() != null) {
            getView().showComments(comments, answers, hasComments, listUpdated);
        }
    }

    @Override public void close() throws IOException {
        super.close();
        // The question's listeners are removed and its reference dropped before the questions
        // repository is closed.
        if (question != null) {
            question.removeChangeListeners();
            question = null;
        }
        questionsRepository.close();
    }
}
