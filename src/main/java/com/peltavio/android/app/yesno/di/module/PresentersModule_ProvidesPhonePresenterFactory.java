/*
 * Dagger Factory for the login phone presenter: each get() pulls a YesNoAPI from apiProvider and
 * passes it to providePhonePresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.ui.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesPhonePresenterFactory implements Factory<LoginContract.PhonePresenter> {
  private final PresentersModule module;
  private final Provider<YesNoAPI> apiProvider;

  public PresentersModule_ProvidesPhonePresenterFactory(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginContract.PhonePresenter get() {  
    // The api is obtained on every call, but a retained PhonePresenter keeps the api it was first
    // built with, so a different api returned later goes unused.
    return Preconditions.checkNotNull(module.providePhonePresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.PhonePresenter> create(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    return new PresentersModule_ProvidesPhonePresenterFactory(module, apiProvider);
  }
}
