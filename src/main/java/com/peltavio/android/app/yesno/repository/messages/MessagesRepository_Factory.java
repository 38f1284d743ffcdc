/*
 * Builds a MessagesRepository for dependency injection from providers for the remote source, the
 * local source and the JobManager, asking each provider again on every call.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesRepository_Factory implements Factory {
  private final Provider<RemoteDataSource> remoteSourceProvider;

  private final Provider<LocalDataSource> localSourceProvider;

  private final Provider<JobManager> jobManagerProvider;

  @Override
  public Object get() {
    return newMessagesRepository();
  }

  public MessagesRepository_Factory(
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<LocalDataSource> localSourceProvider,
      Provider<JobManager> jobManagerProvider) {
    // Each assert checks for a null provider only when assertions are enabled at run time.
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public MessagesRepository newMessagesRepository() {
    // The provider order matches the constructor: remote, then local, then job manager.
    return new MessagesRepository(
        remoteSourceProvider.get(),
        localSourceProvider.get(),
        jobManagerProvider.get()
    );
  }

  /**
   * Gives the same result as the constructor; every get() on it builds a new repository, whether
   * or not the providers hand out shared sources.
   */
  public static Factory<MessagesRepository> create(
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<LocalDataSource> localSourceProvider,
      Provider<JobManager> jobManagerProvider) {
    return new MessagesRepository_Factory(remoteSourceProvider, localSourceProvider, jobManagerProvider);
  }
}
