/*
 * Supplies Context to the graph by calling the module's appContext on every get(). That call
 * yields the application context, not a screen's, so the Context-based factories build objects
 * that may outlive any activity.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the application Context the module holds.
 */
public final class ApplicationModule_AppContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_AppContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module throws NullPointerException with this message instead of passing null
    // on.
    return Preconditions.checkNotNull(
        module.appContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_AppContextFactory(module);
  }
}
