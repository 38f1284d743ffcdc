/*
 * Builds a RemoteDataSource for Dagger, taking an API client from the injected provider each time
 * one is requested. Nothing is cached, so every get() yields a new data source.
 */
package com.peltavio.android.app.yesno.repository.messages;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<YesNoAPI> apiProvider;

  @Override
  public RemoteDataSource get() {
    return createInstance();
  }

  public RemoteDataSource_Factory(Provider<YesNoAPI> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public RemoteDataSource createInstance() {
    return new RemoteDataSource(apiProvider.get());
  }

  public static Factory<RemoteDataSource> create(Provider<YesNoAPI> apiProvider) {
    return new RemoteDataSource_Factory(apiProvider);
  }
}
