/*
 * Supplies RemoteDataSource instances to Dagger. Each get() takes a YesNoAPI from the provider and
 * builds a new data source, which is not shared with earlier calls.
 */
package com.peltavio.android.app.yesno.repository.profile;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<YesNoAPI> provider;

  public RemoteDataSource_Factory(Provider<YesNoAPI> provider) {
    // This check only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RemoteDataSource get() {
    return new RemoteDataSource(provider.get());
  }

  public static Factory<RemoteDataSource> create(Provider<YesNoAPI> provider) {
    return new RemoteDataSource_Factory(provider);
  }
}
