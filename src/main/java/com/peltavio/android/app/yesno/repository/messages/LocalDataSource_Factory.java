/*
 * Builds a LocalDataSource for dependency injection; each get() asks the Realm provider again and
 * creates a new instance.
 */
package com.peltavio.android.app.yesno.repository.messages;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory {
  private final Provider<Realm> realmProvider;

  @Override
  public Object get() {
    return newLocalDataSource();
  }

  public LocalDataSource_Factory(Provider<Realm> realmProvider) {
    // Checks for a null provider only when assertions are enabled at run time.
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public LocalDataSource newLocalDataSource() {
    return new LocalDataSource(
        realmProvider.get()
    );
  }

  public static Factory<LocalDataSource> create(Provider<Realm> realmProvider) {
    return new LocalDataSource_Factory(realmProvider);
  }
}
