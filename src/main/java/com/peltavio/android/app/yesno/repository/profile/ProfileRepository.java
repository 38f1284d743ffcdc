/*
 * Coordinates the profile between the local Realm store, the server and a background job queue.
 * Reads answer from the local copy first and then refresh it from the server. Most writes go only
 * to the local store, and photo changes are written locally and then uploaded by a queued job.
 * Username checks and account deletion go to the server, and deletion is attempted only when
 * online.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.job.UpdateProfileImageJob;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.util.NetworkUtils;

/**
 * Repository class for handling profile management
 * <p>
 */
public class ProfileRepository implements ProfileDataSource {

    /**
     * Queue that runs the photo upload in the background.
     */
    private final JobManager jobManager;
    private ProfileDataSource localSource;
    private ProfileDataSource remoteSource;

    ProfileRepository(LocalDataSource localSource, RemoteDataSource remoteSource, JobManager jobManager) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.jobManager = jobManager;
    }

    @Override
    public void updateProfilePhoto(String imagePath) {
        // The picked image's path shows as the local thumbnail until the job has uploaded it.
        localSource.updateProfilePhoto(imagePath);

        // Pending jobs tagged UpdateProfileImage are cancelled before the new job is added, so an
        // older photo pick's queued upload is dropped in favour of this one.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "UpdateProfileImage");
        jobManager.addJobInBackground(new UpdateProfileImageJob(imagePath));
    }

    @Override
    public void saveProfile(Profile profile, SaveProfileCallbacks callbacks) {
        localSource.saveProfile(profile, callbacks);
    }

    @Override
    public void loadProfile(LoadProfileCallbacks callbacks) {
        loadProfileAndSync(callbacks, false);
    }

    @Override
    public void checkUsername(String username, CheckUsernameCallbacks callbacks) {
        remoteSource.checkUsername(username, callbacks);
    }

    @Override
    public void updateProfile(String firstName, String lastName, String nickname) {
        localSource.updateProfile(firstName, lastName, nickname);
    }

    /**
     * The callback may fire twice: first with the local copy (possibly null), then with the server
     * copy after it is saved. localOnly true skips the server call and returns only the local
     * copy.
     */
    public void loadProfileAndSync(LoadProfileCallbacks callbacks, boolean localOnly) {
        localSource.loadProfile(callbacks);

        if (!localOnly) {
            remoteSource.loadProfile(new LoadProfileCallbacks() {
                @Override
                public void onProfileLoaded(Profile profile) {
                    if (profile != null) {
                        // The server copy reaches the caller only after it is saved locally, as
                        // the saved object. A null server profile is dropped, so the callback then
                        // fires only once.
                        saveProfile(profile, callbacks::onProfileLoaded);
                    }
                }

                @Override
                public void onError(int errorResource) {
                    callbacks.onError(errorResource);
                }
            });
        }
    }

    @Override
    public void addTrophy(long trophyId) {
        localSource.addTrophy(trophyId);
    }

    @Override
    public void deleteAccount(DeleteAccountCallbacks callbacks) {
        // The connectivity check happens here, so an offline deletion reports error_offline
        // without reaching the server.
        if (!NetworkUtils.isOnline()) {
            callbacks.onError(R.string.error_offline);
            return;
        }

        remoteSource.deleteAccount(callbacks);
    }

    @Override
    public void decrementUnreadQuestions() {
        localSource.decrementUnreadQuestions();
    }

    @Override
    public void decrementUnreadAnswers() {
        localSource.decrementUnreadAnswers();
    }

    @Override
    public void close() {
        // Closes the local store first, then the remote source.
        localSource.close();
        remoteSource.close();
    }

}
