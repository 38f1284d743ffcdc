/*
 * Dagger Factory that supplies the compose presenter by calling provideComposePresenter on the
 * wrapped module each time get() runs.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.compose.ComposeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesComposePresenterFactory implements Factory<ComposeContract.Presenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesComposePresenterFactory(PresentersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ComposeContract.Presenter get() {  
    // Nothing is passed in, and the module always returns a found or newly built presenter, so
    // checkNotNull cannot fail.
    return Preconditions.checkNotNull(module.provideComposePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComposeContract.Presenter> create(PresentersModule module) {  
    return new PresentersModule_ProvidesComposePresenterFactory(module);
  }
}
