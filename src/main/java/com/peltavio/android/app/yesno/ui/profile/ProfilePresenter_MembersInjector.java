/*
 * Supplies a ProfilePresenter's repository and jobManager fields from two providers captured at
 * construction. Each injectMembers call asks both providers for a value, repository first, so
 * injecting the same presenter twice overwrites both fields with whatever the providers return at
 * that moment.
 */
package com.peltavio.android.app.yesno.ui.profile;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  public ProfilePresenter_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    // Assertions run only when the JVM enables them; otherwise a null provider is stored here and
    // fails later at get().
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<JobManager> jobManagerProvider) {
    return new ProfilePresenter_MembersInjector(profileRepositoryProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = profileRepositoryProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
