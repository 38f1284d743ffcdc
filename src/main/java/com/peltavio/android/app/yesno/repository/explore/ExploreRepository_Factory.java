/*
 * Builds ExploreRepository for Dagger from two providers, one per data source. Each get() call
 * creates a new repository and asks both providers for a source, local first. Whether those
 * sources are shared depends on the providers.
 */
package com.peltavio.android.app.yesno.repository.explore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@code ExploreRepository}.
 */
public final class ExploreRepository_Factory implements
    Factory<ExploreRepository> {
  private final Provider<LocalDataSource> localDataSourceProvider;
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public ExploreRepository_Factory(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ExploreRepository get() {
    return createInstance();
  }

  /**
   * get() delegates here, so both paths build the repository the same way.
   */
  public ExploreRepository createInstance() {
    return new ExploreRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get());
  }

  /**
   * Creates a factory for {@code ExploreRepository}.
   */
  public static Factory<ExploreRepository> create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new ExploreRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
