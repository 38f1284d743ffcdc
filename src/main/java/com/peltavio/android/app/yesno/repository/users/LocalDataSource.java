/*
 * Reads and writes cached User records in the one Realm instance given at construction.
 * Single-user lookups run synchronously. List queries run asynchronously and report through a
 * one-shot change listener. Writes run in asynchronous transactions. Every operation except
 * loadUsers first checks that the Realm is still open; when it is closed, the operation only logs
 * a warning and no callback is invoked.
 */
package com.peltavio.android.app.yesno.repository.users;

import com.peltavio.android.app.yesno.model.User;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import timber.log.Timber;

public class LocalDataSource implements UsersDataSource {

    /**
     * Shut by close(). The transaction lambdas below receive a separate background instance
     * through their own parameter of the same name, which shadows this field.
     */
    private Realm realm;

    /**
     * Holds the latest async list query so it stays referenced until its listener delivers; each
     * loadUsers call overwrites it.
     */
    private RealmResults<User> results;

    LocalDataSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void loadUser(long id, LoadUserCallbacks callbacks) {
        if (!realm.isClosed()) {
            // findFirst yields null when no user has this id, and that null is passed on to the
            // callback as is.
            User user = realm.where(User.class).equalTo("id", id).findFirst();
            callbacks.onUserLoaded(user);
        } else {
            Timber.w("Realm instance was closed");
        }
    }

    @Override
    public void loadUsers(User.Type type, LoadUsersCallbacks callbacks) {
        Timber.d("Fetching database for %s users...", type.name());
        // Query users by relation flag, sorted by nickname
        if (type.equals(User.Type.follower)) {
            // The async query returns at once with unloaded results; the data arrives later
            // through the listener below.
            results = realm.where(User.class)
                    .equalTo("follower", true)
                    .findAllSortedAsync("nickname", Sort.ASCENDING);
        } else {
            results = realm.where(User.class)
                    .equalTo("following", true)
                    .findAllSortedAsync("nickname", Sort.ASCENDING);
        }

        // The listener reads element, not the results field, so a later loadUsers call that
        // replaces the field does not change what this listener reports.
        results.addChangeListener(new RealmChangeListener<RealmResults<User>>() {
            @Override
            public void onChange(RealmResults<User> element) {
                // The listener can fire before loading completes, so only a loaded result is
                // delivered. Removing the listener afterwards limits delivery to once and ignores
                // later database changes.
                if (element.isLoaded()) {
                    Timber.d("Found %d %s users!", element.size(), type.name());
                    callbacks.onUsersLoaded(element);
                    element.removeChangeListener(this);
                }
            }
        });
    }

    @Override
    public void saveUsers(User.Type type, List<User> users) {
        if (!realm.isClosed()) {
            // type is not consulted here; the follower or following flags already set on each user
            // decide which list query will later return it.
            realm.executeTransactionAsync(realm -> realm.insertOrUpdate(users));
        } else {
            Timber.w("Realm instance was closed");
        }
    }

    @Override
    public void searchUsers(String query, SearchUsersCallbacks callbacks) {
        // Not supported locally
    }

    @Override
    public void follow(long id) {
        if (!realm.isClosed()) {
            realm.executeTransactionAsync(realm -> {
                User user = realm.where(User.class).equalTo("id", id).findFirst();
                if (user != null) {
                    user.setFollowing(true);
                }
            });
        } else {
            Timber.w("Realm instance was closed");
        }
    }

    @Override
    public void unfollow(long id) {
        if (!realm.isClosed()) {
            realm.executeTransactionAsync(realm -> {
                User user = realm.where(User.class).equalTo("id", id).findFirst();
                if (user != null) {
                    user.setFollowing(false);
                }
            });
        } else {
            Timber.w("Realm instance was closed");
        }
    }

    @Override
    public void saveFollowedUser(User remoteUser) {
        if (!realm.isClosed()) {
            long id = remoteUser.getId();
            realm.executeTransactionAsync(realm -> {
                User user = realm.where(User.class).equalTo("id", id).findFirst();
                if (user == null) {
                    // A user missing from the cache is copied in first, so the following flag is
                    // set on the managed copy rather than on the detached remote object.
                    user = realm.copyToRealm(remoteUser);
                }
                user.setFollowing(true);
            });
        } else {
            Timber.w("Realm instance was closed");
        }
    }

    @Override
    public void close() {
        if (realm != null && !realm.isClosed()) {
            Timber.w("Users local - closing realm instance");
            realm.close();
        }
    }
}
