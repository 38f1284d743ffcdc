/*
 * Supplies the module's ProductionTree as the Timber.Tree type. provideTimberTree is called on
 * every get(), and a null result fails at once.
 */
package com.peltavio.android.app.yesno.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

/**
 * Returns a new tree on each get(); DaggerAppComponent keeps the first.
 */
public final class ApplicationModule_ProvideTimberTreeFactory implements Factory<Timber.Tree> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimberTreeFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Timber.Tree get() {
    // The NullPointerException carries this message, so a module returning null is caught at
    // provision, not at first log call.
    return Preconditions.checkNotNull(
        module.provideTimberTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timber.Tree> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTimberTreeFactory(module);
  }
}
