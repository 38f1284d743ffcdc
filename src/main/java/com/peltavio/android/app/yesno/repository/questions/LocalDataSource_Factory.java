/*
 * Builds LocalDataSource instances for Dagger from a Realm provider. get() fetches a Realm on each
 * call, so each data source holds its own instance to close. newLocalDataSource builds one from a
 * Realm the caller supplies. Both can reach the package-private constructor because this class is
 * in the same package.
 */
package com.peltavio.android.app.yesno.repository.questions;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<Realm> provider;

  public LocalDataSource_Factory(Provider<Realm> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LocalDataSource get() {
    return new LocalDataSource(provider.get());
  }

  public static Factory<LocalDataSource> create(Provider<Realm> provider) {
    return new LocalDataSource_Factory(provider);
  }

  public static LocalDataSource newLocalDataSource(Realm realm) {
    return new LocalDataSource(realm);
  }
}
