/*
 * Dagger Factory that returns the profile screen's presenter from provideProfilePresenter on the
 * wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.profile.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideProfilePresenterFactory implements Factory<ProfileContract.Presenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideProfilePresenterFactory(PresentersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileContract.Presenter get() {  
    // The module finds or builds a presenter and never returns null, so the check only passes the
    // value through.
    return Preconditions.checkNotNull(module.provideProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileContract.Presenter> create(PresentersModule module) {  
    return new PresentersModule_ProvideProfilePresenterFactory(module);
  }
}
