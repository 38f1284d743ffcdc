/*
 * Creates LocalDataSource instances for Dagger, taking a Realm from the provider on every get().
 * Each data source owns the Realm it receives and releases it in close.
 */
package com.peltavio.android.app.yesno.repository.profile;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<Realm> realmProvider;

  @Override
  public LocalDataSource get() {
    return createInstance();
  }

  public LocalDataSource_Factory(Provider<Realm> realmProvider) {
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public LocalDataSource createInstance() {
    return new LocalDataSource(realmProvider.get());
  }

  public static Factory<LocalDataSource> create(Provider<Realm> realmProvider) {
    return new LocalDataSource_Factory(realmProvider);
  }

  /**
   * Builds a data source directly from a given Realm, bypassing the provider.
   */
  public static LocalDataSource newLocalDataSource(Realm realm) {
    return new LocalDataSource(realm);
  }
}
