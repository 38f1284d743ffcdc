/*
 * Dagger Factory for the register step's additional-info presenter: get() takes a YesNoAPI from
 * apiProvider and passes it to provideRegisterAdditionalPresenter on the wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.ui.register.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesProfileAdditionalPresenterFactory implements Factory<RegisterContract.AdditionalPresenter> {
  private final PresentersModule module;
  private final Provider<YesNoAPI> apiProvider;

  public PresentersModule_ProvidesProfileAdditionalPresenterFactory(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterContract.AdditionalPresenter get() {  
    // The api counts only when the module builds a new AdditionalPresenter; the module never
    // returns null, so checkNotNull only passes the presenter along.
    return Preconditions.checkNotNull(module.provideRegisterAdditionalPresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.AdditionalPresenter> create(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    return new PresentersModule_ProvidesProfileAdditionalPresenterFactory(module, apiProvider);
  }
}
