/*
 * Builds UsersRepository instances for dagger injection by asking each provider for a local and a
 * remote data source on every get() call.
 */
package com.peltavio.android.app.yesno.repository.users;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersRepository_Factory implements Factory<UsersRepository> {
  private final Provider<LocalDataSource> localProvider;

  private final Provider<RemoteDataSource> remoteProvider;

  public UsersRepository_Factory(
      Provider<LocalDataSource> localProvider, Provider<RemoteDataSource> remoteProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in get().
    assert localProvider != null;
    this.localProvider = localProvider;
    assert remoteProvider != null;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public UsersRepository get() {
    return new UsersRepository(localProvider.get(), remoteProvider.get());
  }

  public static Factory<UsersRepository> create(
      Provider<LocalDataSource> localProvider, Provider<RemoteDataSource> remoteProvider) {
    return new UsersRepository_Factory(localProvider, remoteProvider);
  }

  /** Proxies {@link UsersRepository#UsersRepository(LocalDataSource, RemoteDataSource)}. */
  public static UsersRepository newUsersRepository(Object local, Object remote) {
    // The arguments arrive as Object and are cast here, so passing anything other than a
    // LocalDataSource and a RemoteDataSource throws ClassCastException.
    return new UsersRepository((LocalDataSource) local, (RemoteDataSource) remote);
  }
}
