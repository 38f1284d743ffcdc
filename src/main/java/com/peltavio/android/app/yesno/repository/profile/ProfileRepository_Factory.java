/*
 * Supplies ProfileRepository instances for Dagger, drawing a local source, a remote source and a
 * job manager from their providers each time get() is called. No instance is kept, so scoping
 * depends on how the providers are configured.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<LocalDataSource> localSourceProvider;

  private final Provider<RemoteDataSource> remoteSourceProvider;

  private final Provider<JobManager> jobManagerProvider;

  @Override
  public ProfileRepository get() {
    return createInstance();
  }

  public ProfileRepository_Factory(
      Provider<LocalDataSource> localSourceProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<JobManager> jobManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, when get() is called.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public ProfileRepository createInstance() {
    return new ProfileRepository(
        localSourceProvider.get(), remoteSourceProvider.get(), jobManagerProvider.get());
  }

  public static Factory<ProfileRepository> create(
      Provider<LocalDataSource> localSourceProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<JobManager> jobManagerProvider) {
    return new ProfileRepository_Factory(localSourceProvider, remoteSourceProvider, jobManagerProvider);
  }

  /**
   * Builds a repository from ready objects, bypassing the providers.
   */
  public static ProfileRepository newProfileRepository(
      LocalDataSource localSource, RemoteDataSource remoteSource, JobManager jobManager) {
    return new ProfileRepository(localSource, remoteSource, jobManager);
  }
}
