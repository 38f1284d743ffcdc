package com.peltavio.android.app.yesno.repository.users;

import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the users repository where all operations related to Users are done.
 */
public class UsersRepository implements UsersDataSource {

    private UsersDataSource localSource;

    private UsersDataSource remoteSource;

    /**
     * Package-private; instances come from UsersRepository_Factory.
     */
    UsersRepository(LocalDataSource local, RemoteDataSource remote) {
        localSource = local;
        remoteSource = remote;
    }

    /**
     * It will always load from local source.
     */
    @Override
    public void loadUser(long id, LoadUserCallbacks callbacks) {
        localSource.loadUser(id, callbacks);
    }

    /**
     * It will always load from local source first, then, when online, from remote source
     * and save the result to local source.
     */
    @Override
    public void loadUsers(User.Type type, LoadUsersCallbacks callbacks) {
        localSource.loadUsers(type, new SimpleLoadUsersCallbacks() {

            @Override
            public void onUsersLoaded(List<User> users) {
                // Local results always go out first, even when they are empty.
                callbacks.onUsersLoaded(users);
                // Online, the remote fetch reports loading as finished; offline, it is finished here.
                if (NetworkUtils.isOnline()) {
                    // Do network call to fetch new items
                    fetchRemoteUsers(type, callbacks);
                } else {
                    callbacks.onFinished();
                }
            }
        });
    }

    @Override
    public void saveUsers(User.Type type, List<User> users) {
        localSource.saveUsers(type, users);
    }

    /**
     * Refresh data on demand. Call it to query if there is new data and you wish to fetch it!
     */
    public void refreshUsers(User.Type type, LoadUsersCallbacks callbacks) {
        fetchRemoteUsers(type, callbacks);
    }

    /**
     * It will start API call with search query using Remote Data Source.
     * After finishing call it will return result to given callbacks.
     */
    @Override
    public void searchUsers(String query, SearchUsersCallbacks callbacks) {
        remoteSource.searchUsers(query, callbacks);
    }

    @Override
    public void unfollow(long id) {
        localSource.unfollow(id);
    }

    @Override
    public void saveFollowedUser(User user) {
        localSource.saveFollowedUser(user);
    }

    @Override
    public void follow(long id) {
        localSource.follow(id);
    }

    @Override
    public void close() {
        // Closes the local Realm; the remote close does nothing.
        localSource.close();
        remoteSource.close();
    }

    /**
     * Retrieve users from the server and save them to the local source.
     */
    public void fetchRemoteUsers(User.Type type, LoadUsersCallbacks callbacks) {
        // Remote users never reach callbacks.onUsersLoaded here; they are written to the local
        // source, and the caller gets only onFinished and onError.
        remoteSource.loadUsers(type, new SimpleLoadUsersCallbacks() {

            @Override
            public void onUsersLoaded(List<User> users) {
                if (users == null) {
                    // A null from a server or network failure becomes an empty list, so saveUsers
                    // always receives a non-null list.
                    users = new ArrayList<>();
                }
                localSource.saveUsers(type, users);
                callbacks.onFinished();
            }

            @Override
            public void onError(int message) {
                callbacks.onError(message);
                callbacks.onFinished();
            }
        });
    }
}
