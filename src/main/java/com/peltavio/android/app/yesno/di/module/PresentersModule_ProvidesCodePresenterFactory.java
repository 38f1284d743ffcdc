/*
 * Dagger Factory for the login code presenter: get() fetches a YesNoAPI from apiProvider and hands
 * it to provideCodePresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.ui.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesCodePresenterFactory implements Factory<LoginContract.CodePresenter> {
  private final PresentersModule module;
  private final Provider<YesNoAPI> apiProvider;

  public PresentersModule_ProvidesCodePresenterFactory(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginContract.CodePresenter get() {  
    // The api is fetched on every call, though the module only uses it when it must build a new
    // CodePresenter.
    return Preconditions.checkNotNull(module.provideCodePresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to the constructor, for callers holding just the module and the
   * provider.
   */
  public static Factory<LoginContract.CodePresenter> create(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    return new PresentersModule_ProvidesCodePresenterFactory(module, apiProvider);
  }
}
