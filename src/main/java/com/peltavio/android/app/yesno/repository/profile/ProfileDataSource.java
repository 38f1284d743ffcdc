/*
 * Declares the profile operations shared by the local store, the remote source and the repository,
 * with one callback interface per asynchronous result. close is redeclared without a throws
 * clause, so callers need not catch IOException.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.repository.ErrorCallbacks;

import java.io.Closeable;

public interface ProfileDataSource extends Closeable {

    /**
     * It has a single method and no error callback, so a lambda or a method reference such as
     * callbacks::onProfileLoaded fits it.
     */
    interface SaveProfileCallbacks {
        void onProfileSaved(Profile profile);
    }

    interface LoadProfileCallbacks extends ErrorCallbacks {
        void onProfileLoaded(Profile profile);
    }

    interface CheckUsernameCallbacks extends ErrorCallbacks {
        void onUsernameChecked(boolean available);
    }

    interface DeleteAccountCallbacks extends ErrorCallbacks {
        void onAccountDeleted();
    }

    @Override
    void close();

    void updateProfilePhoto(String imagePath);

    void saveProfile(Profile profile, SaveProfileCallbacks callbacks);

    void loadProfile(LoadProfileCallbacks callbacks);

    void checkUsername(String username, CheckUsernameCallbacks callbacks);

    void updateProfile(String firstName, String lastName, String nickname);

    void addTrophy(long trophyId);

    void decrementUnreadAnswers();

    void decrementUnreadQuestions();

    void deleteAccount(DeleteAccountCallbacks callbacks);
}
