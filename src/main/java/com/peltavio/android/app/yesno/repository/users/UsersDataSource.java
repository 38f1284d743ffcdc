/*
 * Contract shared by the local cache, the remote API source and the repository that combines them.
 * Results are delivered through callback interfaces rather than return values.
 */
package com.peltavio.android.app.yesno.repository.users;

import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.ErrorCallbacks;

import java.io.Closeable;
import java.util.List;

public interface UsersDataSource extends Closeable {

    /**
     * Callbacks tracking the loading process of users.
     */
    interface LoadUsersCallbacks extends ErrorCallbacks {

        void onUsersLoaded(List<User> users);

        void onFinished();
    }

    /**
     * No-op base for LoadUsersCallbacks, so an anonymous subclass overrides only the events it
     * handles, as the repository does when it chains local and remote loads.
     */
    abstract class SimpleLoadUsersCallbacks implements LoadUsersCallbacks {

        @Override
        public void onUsersLoaded(List<User> users) {
            // Do nothing
        }

        @Override
        public void onFinished() {
            // Do nothing
        }

        @Override
        public void onError(int message) {
            // Do nothing
        }
    }

    interface LoadUserCallbacks extends ErrorCallbacks {

        void onUserLoaded(User user);
    }

    interface SearchUsersCallbacks extends ErrorCallbacks {

        void onUsersFound(List<User> users);
    }

    void loadUser(long id, LoadUserCallbacks callbacks);

    void loadUsers(User.Type type, LoadUsersCallbacks callbacks);

    void searchUsers(String query, SearchUsersCallbacks callbacks);

    void follow(long id);

    void unfollow(long id);

    void saveFollowedUser(User remoteUser);

    void saveUsers(User.Type type, List<User> users);

    /**
     * Narrowed from Closeable's close so that it declares no IOException and callers need no
     * try/catch.
     */
    @Override
    void close();
}
