/*
 * Builds the locations LocalDataSource for Dagger, handing each new instance the Realm the
 * provider returns at that moment. The source then owns that Realm and closes it in close().
 */
package com.peltavio.android.app.yesno.repository.locations;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory for {@code LocalDataSource}.
 */
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<Realm> realmProvider;

  public LocalDataSource_Factory(Provider<Realm> realmProvider) {
    // Checked only when Java assertions are enabled.
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public LocalDataSource get() {
    return createInstance();
  }

  public LocalDataSource createInstance() {
    return new LocalDataSource(realmProvider.get());
  }

  /**
   * Creates a factory for {@code LocalDataSource}.
   */
  public static Factory<LocalDataSource> create(Provider<Realm> realmProvider) {
    return new LocalDataSource_Factory(realmProvider);
  }
}
