/*
 * Dagger Factory that supplies the explore presenter through provideExplorePresenter on the
 * wrapped module.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.ui.explore.ExploreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesExplorePresenterFactory implements Factory<ExploreContract.Presenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesExplorePresenterFactory(PresentersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ExploreContract.Presenter get() {  
    // The module either returns a retained presenter or builds one with no arguments, so the null
    // check never triggers.
    return Preconditions.checkNotNull(module.provideExplorePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExploreContract.Presenter> create(PresentersModule module) {  
    return new PresentersModule_ProvidesExplorePresenterFactory(module);
  }
}
