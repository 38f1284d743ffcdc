/*
 * Builds LocationsRepository for Dagger from providers of its local and remote sources. Each get()
 * creates a new repository, asking the local provider before the remote one. Whether the sources
 * are shared depends on those providers.
 */
package com.peltavio.android.app.yesno.repository.locations;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@code LocationsRepository}.
 */
public final class LocationsRepository_Factory implements Factory<LocationsRepository> {
  private final Provider<LocalDataSource> localDataSourceProvider;
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public LocationsRepository_Factory(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    // These checks run only when Java assertions are enabled.
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public LocationsRepository get() {
    return createInstance();
  }

  /**
   * get() delegates here, so both paths build the repository the same way.
   */
  public LocationsRepository createInstance() {
    return new LocationsRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get());
  }

  /**
   * Creates a factory for {@code LocationsRepository}.
   */
  public static Factory<LocationsRepository> create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new LocationsRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
