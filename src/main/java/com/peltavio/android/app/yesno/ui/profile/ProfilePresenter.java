/*
 * Drives the profile edit screen, with its repository and job manager injected through a
 * repository component built on the default Realm instance in the constructor. It is its own
 * callback for profile loading and username checks, and forwards each result to the attached view,
 * dropping it when no view is attached. The loaded profile is cached, so a view that attaches
 * again is shown it without another load. Saving writes to the repository and queues an
 * UpdateProfileJob in the background.
 */
package com.peltavio.android.app.yesno.ui.profile;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.UpdateProfileJob;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.repository.profile.ProfileDataSource;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;

import io.realm.Realm;

import java.io.IOException;

public class ProfilePresenter extends ProfileContract.Presenter
        implements ProfileDataSource.CheckUsernameCallbacks,
                    ProfileDataSource.LoadProfileCallbacks {

    ProfileRepository repository;
    JobManager jobManager;

    private Profile profile;

    public ProfilePresenter() {
        App.get(App.getAppContext()).getAppComponent()
                .createRepositoryComponent(new RepositoryModule(Realm.getDefaultInstance()))
                .inject(this);
    }

    @Override
    public void attachView(ProfileContract.View view) {
        super.attachView(view);

        // Only the first attach, or one after a load that produced null, starts a load; later
        // attaches reuse the cached profile.
        if (profile == null) {
            loadProfile();
        } else if (getView() != null) {
            getView().showProfile(profile);
        }
    }

    @Override
    void loadProfile() {
        // The result comes back through onProfileLoaded, or through onError on failure.
        repository.loadProfileAndSync(this, true);
    }

    @Override
    void checkUsername(String username) {
        if (getView() != null) {
            // The spinner turns on before the request, and onUsernameChecked turns it off.
            getView().showLoading(true);
        }

        repository.checkUsername(username, this);
    }

    @Override
    void saveProfile(String username, String firstname, String lastname) {
        // Note the argument order: the repository takes first, last and then username, while the
        // job takes username first.
        repository.updateProfile(firstname, lastname, username);
        jobManager.addJobInBackground(new UpdateProfileJob(username, firstname, lastname));
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The repository is closed after the base class has closed.
        repository.close();
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        this.profile = profile;
        // A null profile is stored, so the next attach loads again, but it is never shown.
        if (getView() != null && profile != null) {
            getView().showProfile(profile);
        }
    }

    @Override
    public void onError(int messageCode) {
        if (getView() != null) {
            getView().showMessage(messageCode);
        }
    }

    @Override
    public void onUsernameChecked(boolean available) {
        if (getView() != null) {
            getView().showLoading(false);
            getView().setUsernameAvailable(available);
        }
    }
}
