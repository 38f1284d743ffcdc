/*
 * Drives a users feed for one User.Type. On attach it shows its cached list if it has one;
 * otherwise it shows the loading state and asks the repository, which answers through the
 * LoadUsersCallbacks methods. The constructor injects the repository and job manager through a
 * repository component opened on the default Realm, and close releases the repository. Follow and
 * unfollow log an analytics event, update the repository at once and queue a background job.
 */
package com.peltavio.android.app.yesno.ui.users;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.job.UnfollowUserJob;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class UsersFeedPresenter extends UsersFeedContract.Presenter
        implements UsersDataSource.LoadUsersCallbacks {

    private List<User> users;

    UsersRepository repository;
    JobManager jobManager;

    public UsersFeedPresenter(User.Type type){
        super(type);

        // Injection happens in the constructor, so repository and jobManager are set before
        // attachView can call loadUsers.
        App.get(App.getAppContext())
                .getAppComponent()
                .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                .inject(this);

    }

    @Override
    public void attachView(UsersFeedContract.View view) {
        super.attachView(view);
        // Every attach calls loadUsers, so a view that attaches again is served from the cache
        // without a new request.
        loadUsers();
    }

    /** Load Users list*/
    @Override
    protected void loadUsers(){
        // The cache is used only while a view is attached. With no view, the else branch asks the
        // repository again even when users is set.
        if (users != null && getView() != null) {
            // Use cached users
            Timber.v("%s %s users available from presenter!", users.size(), type.name());
            getView().showUsers(users);
        } else {
            // Get users from repository
            Timber.v("%s users are not in presenter - requesting from repository!", type.name());
            if (getView() != null) // Indeterminate loading of recycler view
                getView().setLoadingVisible(true);
            // This presenter is the callback, so results arrive in onUsersLoaded and onFinished.
            repository.loadUsers(type, this);
        }
    }

    /** Follow user */
    @Override
    void follow(User user){
        // Analytics
        MixPanelUtils.trackEventWithProperties(
                "user_follow", // Event Name
                new String[]{
                        "from"
                }, // Attribute keys
                new String[]{
                        "list"
                } // Attribute values
        );
        // Update repository
        repository.follow(user.getId());
        // Create background job
        jobManager.addJobInBackground(
                new FollowUserJob(user.getId())
        );
    }

    /** Unfollow user */
    @Override
    void unfollow(User user){
        // Analytics
        MixPanelUtils.trackEventWithProperties(
                "user_unfollow", // Event Name
                new String[]{
                        "from"
                }, // Attribute keys
                new String[]{
                        "list"
                } // Attribute values
        );
        // Update repository
        repository.unfollow(user.getId());
        // Create background job
        jobManager.addJobInBackground(
                new UnfollowUserJob(user.getId())
        );
    }

    @Override
    void refresh(){
        // Skips the cache check and asks the repository to refresh. If the repository then calls
        // onUsersLoaded, the cached list is replaced.
        repository.refreshUsers(type, this);
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The base close runs first, then the repository is closed.
        repository.close();
    }

    @Override
    public void onError(int reason) {

    }

    @Override
    public void onUsersLoaded(List<User> users) {
        // Cached even with no view attached, so the next attachView can show the list without
        // reloading.
        this.users = users;
        if (getView() != null)
            getView().showUsers(users);
    }

    @Override
    public void onFinished() {
        // Clears both indicators, so one callback ends a first load as well as a pull-to-refresh.
        if (getView() != null) {
            getView().setLoadingVisible(false);
            getView().setRefreshVisible(false);
        }
    }
}
