/*
 * Dagger Factory that hands out the create-thread presenter by calling
 * provideCreateThreadPresenter on the module it wraps, once per get().
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_CreateThreadPresenterFactory implements Factory<CreateThreadContract.Presenter> {
  private final PresentersModule module;

  public PresentersModule_CreateThreadPresenterFactory(PresentersModule module) {  
    // Checked only when Java assertions are enabled; otherwise a null module is stored and fails
    // in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateThreadContract.Presenter get() {  
    // The module method never returns null, so checkNotNull only passes the presenter through.
    return Preconditions.checkNotNull(module.provideCreateThreadPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateThreadContract.Presenter> create(PresentersModule module) {  
    return new PresentersModule_CreateThreadPresenterFactory(module);
  }
}
