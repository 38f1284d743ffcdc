/*
 * Builds the explore RemoteDataSource for Dagger. Each get() makes a new instance around whatever
 * YesNoAPI the provider returns, so the search call each instance tracks is its own.
 */
package com.peltavio.android.app.yesno.repository.explore;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@code RemoteDataSource}.
 */
public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<YesNoAPI> apiProvider;

  public RemoteDataSource_Factory(Provider<YesNoAPI> apiProvider) {
    // Checked only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteDataSource get() {
    return createInstance();
  }

  public RemoteDataSource createInstance() {
    return new RemoteDataSource(apiProvider.get());
  }

  /**
   * Creates a factory for {@code RemoteDataSource}.
   */
  public static Factory<RemoteDataSource> create(Provider<YesNoAPI> apiProvider) {
    return new RemoteDataSource_Factory(apiProvider);
  }
}
