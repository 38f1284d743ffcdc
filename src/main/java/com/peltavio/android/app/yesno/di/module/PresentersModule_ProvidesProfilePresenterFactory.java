/*
 * Dagger Factory for the register profile presenter, the register package's ProfilePresenter,
 * obtained through provideRegisterProfilePresenter with an api from apiProvider.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.ui.register.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvidesProfilePresenterFactory implements Factory<RegisterContract.ProfilePresenter> {
  private final PresentersModule module;
  private final Provider<YesNoAPI> apiProvider;

  public PresentersModule_ProvidesProfilePresenterFactory(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterContract.ProfilePresenter get() {  
    // The type served is RegisterContract.ProfilePresenter, separate from the
    // ProfileContract.Presenter that PresentersModule_ProvideProfilePresenterFactory serves,
    // though the two classes share a simple name.
    return Preconditions.checkNotNull(module.provideRegisterProfilePresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.ProfilePresenter> create(PresentersModule module, Provider<YesNoAPI> apiProvider) {  
    return new PresentersModule_ProvidesProfilePresenterFactory(module, apiProvider);
  }
}
