/*
 * Reads and writes the signed-in user's profile in a local Realm database, and every lookup
 * selects the Profile whose id equals AccountUtils.getUserId(). Some writes run as asynchronous
 * transactions on a background Realm and return before committing. saveProfile, addTrophy and
 * loadProfile run synchronously on the thread that owns this Realm instance. The instance is
 * supplied from outside and released only by close, after which Realm rejects further use.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.peltavio.android.app.yesno.helper.RealmHelper;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import java.util.Date;

import timber.log.Timber;

/**
 * Implementation of datasource for local operations on profile
 * <p>
 */
public class LocalDataSource implements ProfileDataSource {

    /**
     * Realm instance shared by all methods; Realm instances are confined to the thread that opened
     * them, so the synchronous methods must run on that thread.
     */
    private Realm realm;

    LocalDataSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void close() {
        // The null and isClosed checks make repeated close calls harmless.
        if (realm != null && !realm.isClosed()) {
            Timber.w("Closing realm instance");
            realm.close();
        }
    }

    @Override
    public void updateProfilePhoto(String imagePath) {
        // Asynchronous: the query and write run on a background Realm, and if no profile exists
        // for the account nothing is written.
        realm.executeTransactionAsync(bgRealm -> {
            Profile profile = bgRealm.where(Profile.class)
                    .equalTo("id", AccountUtils.getUserId())
                    .findFirst();

            if (profile != null) {
                profile.setThumbnailUrl(imagePath);
            }
        });
    }

    @Override
    public void saveProfile(Profile profile, SaveProfileCallbacks callbacks) {
        // Synchronous transaction: the callback runs inside it, before commit, with the object
        // RealmHelper.saveProfile returns. A null callback is allowed.
        realm.executeTransaction(bgRealm -> {
            Profile savedProfile = RealmHelper.saveProfile(bgRealm, profile);

            if (callbacks != null) {
                callbacks.onProfileSaved(savedProfile);
            }
        });
    }

    @Override
    public void loadProfile(LoadProfileCallbacks callbacks) {
        long userId = AccountUtils.getUserId();
        // Yields the stored Profile or null when none exists, and the callback receives either
        // one; the error callback is never used here.
        Profile result = realm.where(Profile.class)
                .equalTo("id", userId)
                .findFirst();

        callbacks.onProfileLoaded(result);
    }

    @Override
    public void checkUsername(String username, CheckUsernameCallbacks callbacks) {
    }

    @Override
    public void updateProfile(String firstName, String lastName, String nickname) {
        // Profile and User rows with the same id get the same three names in one transaction, and
        // each row is skipped on its own if it is missing.
        realm.executeTransactionAsync(bgRealm -> {
            Profile profile = bgRealm.where(Profile.class)
                    .equalTo("id", AccountUtils.getUserId())
                    .findFirst();

            if(profile != null) {
                profile.setFirstName(firstName);
                profile.setLastName(lastName);
                profile.setNickname(nickname);
            }

            User user = bgRealm.where(User.class)
                    .equalTo("id", AccountUtils.getUserId())
                    .findFirst();

            if(user != null) {
                user.setFirstName(firstName);
                user.setLastName(lastName);
                user.setNickname(nickname);
            }
        });
    }

    @Override
    public void addTrophy(long trophyId) {
        Timber.d("Adding trophy to local database");
        realm.executeTransaction(bgRealm -> {
            Profile profile = bgRealm.where(Profile.class)
                    .equalTo("id", AccountUtils.getUserId())
                    .findFirst();

            // Trophies stay unique per profile: with trophies 3 and 7 present, adding 7 changes
            // nothing, while adding 9 creates trophy 9 with the current time as its earned date
            // and appends it.
            if (profile != null) {
                boolean found = false;
                for (Trophy trophy : profile.getTrophies()) {
                    if (trophy.getId() == trophyId) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    Trophy trophy = bgRealm.createObject(Trophy.class, trophyId);
                    trophy.setEarnedAt(new Date());
                    profile.getTrophies().add(trophy);
                }
            }
        });
    }

    @Override
    public void deleteAccount(DeleteAccountCallbacks callbacks) {
    }

    @Override
    public void decrementUnreadQuestions() {
        realm.executeTransactionAsync(bgRealm -> {
            long userId = AccountUtils.getUserId();
            // An account id of -1 skips the update; otherwise, for example, 5 unread questions
            // become 4.
            if (userId != -1) {
                Profile profile = bgRealm.where(Profile.class)
                        .equalTo("id", userId)
                        .findFirst();
                if (profile != null) {
                    Timber.d("Decreasing number of unread questions to %d", profile.getUnreadQuestions() - 1);
                    profile.setUnreadQuestions(profile.getUnreadQuestions() - 1);
                }
            }
        });
    }

    @Override
    public void decrementUnreadAnswers() {
        // Same pattern as decrementUnreadQuestions, applied to the unread-answers count.
        realm.executeTransactionAsync(bgRealm -> {
            long userId = AccountUtils.getUserId();
            if (userId != -1) {
                Profile profile = bgRealm.where(Profile.class)
                        .equalTo("id", userId)
                        .findFirst();
                if (profile != null) {
                    Timber.d("Decreasing number of unread answers to %d", profile.getUnreadAnswers() - 1);
                    profile.setUnreadAnswers(profile.getUnreadAnswers() - 1);
                }
            }
        });
    }
}
