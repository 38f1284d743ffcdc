/*
 * Builds a YesNoAPI by taking a Retrofit from retrofitProvider and passing it to
 * YesNoModule.createYesNoAPI. Both dependencies are asserted non-null at construction.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class YesNoModule_ProvideYesNoAPIFactory implements Factory<YesNoAPI> {
  private final YesNoModule module;

  /**
   * This provider is read lazily in get(), so a Retrofit is needed only once the API is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public YesNoModule_ProvideYesNoAPIFactory(
      YesNoModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public YesNoAPI get() {
    // Each call runs Retrofit.create again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createYesNoAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YesNoAPI> create(
      YesNoModule module, Provider<Retrofit> retrofitProvider) {
    return new YesNoModule_ProvideYesNoAPIFactory(module, retrofitProvider);
  }
}
