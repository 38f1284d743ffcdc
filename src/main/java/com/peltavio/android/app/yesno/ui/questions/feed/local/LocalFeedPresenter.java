/*
 * Loads questions for the user's current location and keeps the view in step with changes to
 * locations and questions. When no usable questions are held, attachView loads the location group.
 * resolveLocation then picks the nearest location if none is in range, and updateLocation tells
 * the view to show it or to ask for one. The fragment's showLocation calls loadQuestionsPage,
 * whose results arrive in onQuestionsLoaded and are watched by a change listener. A sticky
 * ReloadLocalFeed event replaces the location and restarts at page 0.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.helper.Events;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.repository.locations.LocationsDataSource;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsDataSource;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Presenter for the local questions feed fragment
 * <p>
 * - Loads list of questions for the current location to view
 * - Handles list change & question answer
 */
public class LocalFeedPresenter extends LocalFeedContract.QuestionsPresenter
        implements LocationsDataSource.LoadLocationsGroupCallbacks, QuestionsDataSource.LoadQuestionsCallbacks {

    /**
     * Filled by the repository component in ensureRealm each time a new Realm instance is opened.
     */
    JobManager jobManager;
    QuestionsRepository questionsRepository;
    LocationsRepository locationsRepository;
    EventBus eventBus;

    private RealmResults<Question> questions;
    private RealmResults<Location> locations;

    /**
     * Chosen by resolveLocation or set by a reload event. The question-loading methods read its id
     * and name, so it must be set before they run.
     */
    private Location currentLocation;
    private Question.LocalType localType;

    private long requestedPage = 0;

    // Check whether we're in the process of loading questions
    private boolean loadingQuestions = false;

    private RealmChangeListener<RealmResults<Question>> questionsListener = LocalFeedQuestionsChangeListener.create(this);
    private RealmChangeListener<RealmResults<Location>> locationsListener = LocalFeedLocationsChangeListener.create(this);

    // Realm instance
    private Realm realm;

    public LocalFeedPresenter(Question.Type type) {
        super(type);

        // ensureRealm runs first because its injection supplies the eventBus used on the next
        // line.
        ensureRealm();

        // If a sticky ReloadLocalFeed event has been posted, EventBus delivers it during this
        // call, before any view is attached.
        eventBus.register(this);
    }

    void onQuestionsChanged(RealmResults questions) {
        updateQuestionsView();
    }

    void onLocationsChanged(RealmResults results) {
        resolveLocation();
        updateLocation();
    }

    @Override
    public void attachView(LocalFeedContract.View view) {
        super.attachView(view);

        // close may have shut the Realm; this call reopens it and re-injects the repositories
        // before they are used.
        ensureRealm();

        // A valid non-empty cached list is shown at once. An invalid or empty list is reloaded at
        // requestedPage while the current location is still in range; otherwise the location group
        // is fetched again. isValid turns false once the list's Realm is closed.
        if (questions == null) {
            locationsRepository.loadLocationsGroup(this);
        } else {
            if (!questions.isValid() || questions.isEmpty()) {
                if (currentLocation == null || !currentLocation.isInLocation()) {
                    locationsRepository.loadLocationsGroup(this);
                } else {
                    loadQuestionsPage(requestedPage, localType);
                }
            } else {
                Timber.v("%d %s -> %s questions available from presenter!", questions.size(), type.name(), localType.name());

                updateQuestionsView();
            }
        }
    }

    private void ensureRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
            // Get Dagger component
            App.get(App.getAppContext())
                    .getAppComponent()
                    .createRepositoryComponent(new RepositoryModule(realm))
                    .inject(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReloadLocalFeedEvent(Events.ReloadLocalFeed event) {
        currentLocation = event.location;
        // Erase current questions so they'll be reloaded
        if (questions != null) {
            questions.removeChangeListener(questionsListener);
        }
        questions = null;
        // With a view attached and the location in range, the fragment's first showLocation may
        // already request page 0. The loadingQuestions guard then stops the second request that
        // follows.
        updateLocation();
        // Now try load questions again
        loadQuestionsPage(0, localType);
    }


    @Override
    void updateLocation() {
        // isInLocation decides between showing the location and asking for one, and a null
        // location counts as not in range.
        if (currentLocation != null && currentLocation.isInLocation()) {
            if (getView() != null) {
                getView().showLocation(currentLocation);
            }
        } else {
            if (getView() != null) {
                getView().showLocationRequest();
            }
        }
    }

    @Override
    void loadQuestionsPage(long page, Question.LocalType type) {
        // Page and type are stored even when the guard below skips the request, so later reloads
        // use them.
        requestedPage = page;
        localType = type;

        Timber.i("Getting questions for location:: %s", currentLocation.getLocationName());

        // Only one request runs at a time: loadingQuestions stays true until onQuestionsLoaded
        // clears it, and nothing is sent while no view is attached.
        if (getView() != null && !loadingQuestions) {
            loadingQuestions = true;
            Timber.v("%s -> %s questions are not in presenter - requesting from repository", this.type.name(), localType.name());

            getView().setLoadingVisible(true);
            // Inside this method, type is the LocalType parameter and this.type is the feed type;
            // both go to the repository with the location id.
            questionsRepository.loadQuestionsByLocation(this.type, page, currentLocation.getLocationId(), type, this);
        }
    }

    @Override
    void loadMoreQuestions(Question.LocalType type, int limit) {
        // The limit comes straight from the fragment, for example 30 for 20 listed items, and
        // neither a view check nor the loading guard applies here.
        questionsRepository.loadLocalQuestions(currentLocation.getLocationId(), type, limit, this);
    }

    @Override
    void reloadQuestions(Question.LocalType type) {
        if (getView() != null) {
            questionsRepository.reloadQuestionsByLocation(this.type, requestedPage, currentLocation.getLocationId(), type, this);
        }
    }

    @Override
    void answerQuestion(Question question, Answer.Type answer) {
        questionsRepository.saveMyAnswer(question.getQuestionId(), answer.name());

        jobManager.addJobInBackground(new AnswerQuestionJob(question.getQuestionId(), answer.name()));
    }

    @Override
    public void onQuestionsLoaded(List<Question> questionList) {
        loadingQuestions = false;

        if (questions != null) {
            questions.removeChangeListener(questionsListener);
        }

        // The repository must deliver a RealmResults here; a null list is kept and shown as is.
        questions = (RealmResults) questionList;

        if (questions != null) {
            questions.addChangeListener(questionsListener);
        }

        updateQuestionsView();
    }

    private void updateQuestionsView() {
        if (getView() != null) {
            getView().showQuestions(questions);
        }
    }

    @Override
    public void onComplete() {
        if (getView() != null) {
            getView().setLoadingVisible(false);
            getView().setRefreshing(false);
        }
    }

    @Override
    public void onCountReceived(int count) {

    }

    @Override
    public void onError(int error) {
        if (getView() != null) {
            getView().showMessage(error);
        }
    }

    @Override
    public void close() throws IOException {
        // Teardown removes both listeners, closes the questions repository and unregisters from
        // the event bus, and closes the Realm those repositories were built on last.
        super.close();
        if (questions != null) {
            questions.removeChangeListener(questionsListener);
        }
        if (locations != null) {
            locations.removeChangeListener(locationsListener);
        }
        questionsRepository.close();

        eventBus.unregister(this);

        // The Realm is closed only if it is still open; a later attachView reopens it through
        // ensureRealm.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    // Locations
    @Override
    public void onLocationsGroupLoaded(List<Location> locationList) {
        // The listener moves from the old location list to the new one. The new list must be
        // non-null, because addChangeListener is called on it directly.
        if (locations != null) {
            locations.removeChangeListener(locationsListener);
        }
        locations = (RealmResults) locationList;
        locations.addChangeListener(locationsListener);

        resolveLocation();
    }

    private void resolveLocation() {
        // If no current location,
        // or deliberate location load request is made and old location isn't in position anymore,
        // get nearest location from list
        if (RealmUtils.hasResults(locations) && (currentLocation == null || !currentLocation.isInLocation())) {
            currentLocation = LocationUtils.getNearestLocation(locations);
        }

        // Runs even when no location was chosen; for example, an empty list with no current
        // location makes the view show the location request.
        updateLocation();
    }
}
