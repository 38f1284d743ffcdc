/*
 * Builds a RemoteDataSource around the YesNoAPI from its provider, asking the provider on each
 * get(); newRemoteDataSource does the same from an API passed in directly.
 */
package com.peltavio.android.app.yesno.repository.questions;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory
        implements Factory<RemoteDataSource> {
  private final Provider<YesNoAPI> apiProvider;

  public RemoteDataSource_Factory(Provider<YesNoAPI> apiProvider) {  
    // The assertion only runs with JVM assertions enabled.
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

  public static RemoteDataSource newRemoteDataSource(YesNoAPI api) {  
    return new RemoteDataSource(api);
  }
}
