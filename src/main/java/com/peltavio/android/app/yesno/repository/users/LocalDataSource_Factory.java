/*
 * Builds LocalDataSource instances for dagger injection. get() asks the Realm provider for an
 * instance on each call and wraps it in a new data source, while newLocalDataSource builds one
 * from a Realm the caller already holds.
 */
package com.peltavio.android.app.yesno.repository.users;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<Realm> realmProvider;

  public LocalDataSource_Factory(Provider<Realm> realmProvider) {
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public LocalDataSource get() {
    return new LocalDataSource(realmProvider.get());
  }

  public static Factory<LocalDataSource> create(Provider<Realm> realmProvider) {
    return new LocalDataSource_Factory(realmProvider);
  }

  /** Proxies {@link LocalDataSource#LocalDataSource(Realm)}. */
  public static LocalDataSource newLocalDataSource(Realm realm) {
    return new LocalDataSource(realm);
  }
}
