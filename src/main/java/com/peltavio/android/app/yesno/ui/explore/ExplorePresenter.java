/*
 * Drives the explore screen: each action calls a repository with the presenter itself as the
 * callback, and the callbacks cache results and forward them to any attached view. The constructor
 * injects the repositories and the job manager through a repository component built on the default
 * Realm instance. Answers and follow changes are written locally first and then queued as
 * background jobs. The caller's location, requested on attach, is sent with each search.
 */
package com.peltavio.android.app.yesno.ui.explore;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.job.UnfollowUserJob;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.explore.ExploreDataSource;
import com.peltavio.android.app.yesno.repository.explore.ExploreRepository;
import com.peltavio.android.app.yesno.repository.locations.LocationsDataSource;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Presenter for the explore screen. Loaded results are cached and handed again to a view
 * when it attaches.
 */
public class ExplorePresenter extends ExploreContract.Presenter
        implements ExploreDataSource.ExploreDataCallbacks,
        ExploreDataSource.HashTagsCallbacks,
        LocationsDataSource.LoadMyLocationCallbacks,
        UsersDataSource.LoadUsersCallbacks {

    @Inject
    ExploreRepository exploreRepository;

    @Inject
    LocationsRepository locationsRepository;

    @Inject
    UsersRepository usersRepository;

    @Inject
    QuestionsRepository questionsRepository;

    @Inject
    JobManager jobManager;

    /**
     * Null until onLocationLoaded runs; searches made before that send a null location id.
     */
    private Location location;

    /**
     * Cached so attachView can replay them to a newly attached view.
     */
    private List<User> exploredUsers;
    private List<Question> exploredQuestions;

    private List<HashTag> hashTags;
    private List<User> followingUsers;

    public ExplorePresenter() {
        // Injection runs in the constructor, so every repository field is set before any action
        // can run.
        App.get(App.getAppContext()).getAppComponent()
                .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance())).inject(this);
    }

    @Override
    public void attachView(ExploreContract.View view) {
        super.attachView(view);

        // Location is requested on each attach until one has arrived.
        if (location == null) {
            locationsRepository.loadMyLocation(this);
        }

        if (getView() != null) {
            // Replayed when either list is set, so the view may get one null list.
            if (exploredUsers != null || exploredQuestions != null) {
                getView().showExploreResults(exploredUsers, exploredQuestions);
            }
            if (hashTags != null) {
                getView().showHashTags(hashTags);
            }
            if (followingUsers != null) {
                getView().showFollowingUsers(followingUsers);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Actions

    @Override
    void exploreData(String query) {
        Timber.v("Attempting to explore data: %s", query);
        // Passes its own callbacks, so results land in onExploreDataLoaded and failures in
        // onError.
        exploreRepository.searchExplore(query, location != null ? location.getId() : null, this);
    }

    @Override
    void loadHashTags() {
        // An empty cached list counts as not loaded and is fetched again; a non-empty one goes
        // through onHashTagsLoaded, which re-shows it.
        if (hashTags == null || hashTags.isEmpty()) {
            exploreRepository.loadTrendingHashTags(this);
        } else {
            onHashTagsLoaded(hashTags);
        }
    }

    @Override
    void loadFollowingUsers() {
        // Unlike hash tags, an empty following list counts as loaded and is shown without a
        // reload.
        if (followingUsers == null) {
            usersRepository.loadUsers(User.Type.following, this);
        } else if (getView() != null) {
            getView().showFollowingUsers(followingUsers);
        }
    }

    @Override
    void answerQuestion(long id, String answer) {
        // Update the local data immediately
        questionsRepository.saveMyAnswer(id, answer);

        // Persist the data through job manager
        jobManager.addJobInBackground(new AnswerQuestionJob(id, answer));
    }

    @Override
    void followUser(User user) {
        // Tracked before the local change, with the source recorded as the list.
        MixPanelUtils.trackEventWithProperties("user_follow",
                new String[]{ "from" }, new String[]{ "list" });

        // Update the local data immediately
        usersRepository.saveFollowedUser(user);

        // Persist the data through job manager
        jobManager.addJobInBackground(new FollowUserJob(user.getId()));
    }

    @Override
    void unfollowUser(long userId) {
        MixPanelUtils.trackEventWithProperties("user_unfollow",
                new String[]{ "from" }, new String[]{ "list" });

        // Update the local data immediately
        usersRepository.unfollow(userId);

        // Persist the data through job manager
        jobManager.addJobInBackground(new UnfollowUserJob(userId));
    }

    // ---------------------------------------------------------------------------------------------
    // Call backs

    @Override
    public void onLocationLoaded(Location location) {
        this.location = location;
    }

    @Override
    public void onExploreDataLoaded(List<User> users, List<Question> questions) {
        // Results are cached only while a view is attached; with no view they are dropped.
        if (getView() != null) {
            exploredUsers = users;
            exploredQuestions = questions;
            getView().showExploreResults(users, questions);
        }
    }

    @Override
    public void onError(int messageResId) {
        if (getView() != null) {
            getView().showMessage(messageResId);
        }
    }

    @Override
    public void onHashTagsLoaded(List<HashTag> hashTags) {
        // Cached even with no view attached, so a later attach or loadHashTags can show them.
        this.hashTags = hashTags;
        if (getView() != null) {
            getView().showHashTags(this.hashTags);
        }
    }

    @Override
    public void onUsersLoaded(List<User> users) {
        // Cached before the view check, so attachView can replay it.
        followingUsers = users;
        if (getView() != null) {
            getView().showFollowingUsers(users);
        }
    }

    @Override
    public void onFinished() {
        // Re-shows the cached following users, if any, to an attached view.
        if (getView() != null) {
            if (followingUsers != null) {
                getView().showFollowingUsers(followingUsers);
            }
        }
    }
}
