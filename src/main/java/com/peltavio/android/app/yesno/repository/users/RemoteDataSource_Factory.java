/*
 * Builds RemoteDataSource instances for dagger injection. get() requests an API client from the
 * provider each time and wraps it in a new data source, while newRemoteDataSource takes an API
 * client directly. The assert checks the provider only when Java assertions are enabled.
 */
package com.peltavio.android.app.yesno.repository.users;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<YesNoAPI> apiProvider;

  public RemoteDataSource_Factory(Provider<YesNoAPI> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteDataSource get() {
    return new RemoteDataSource(apiProvider.get());
  }

  public static Factory<RemoteDataSource> create(Provider<YesNoAPI> apiProvider) {
    return new RemoteDataSource_Factory(apiProvider);
  }

  /** Proxies {@link RemoteDataSource#RemoteDataSource(YesNoAPI)}. */
  public static RemoteDataSource newRemoteDataSource(YesNoAPI api) {
    return new RemoteDataSource(api);
  }
}
