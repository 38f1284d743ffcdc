/*
 * Builds the analytics Tracker for the graph. get() pulls a Context, and providesTracker asks
 * GoogleAnalytics.getInstance for a new tracker under the module's tracking id. TrackerHelper
 * reads the result through AppComponent.getTracker.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for a tracker built from the Context the provider returns.
 */
public final class ApplicationModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesTrackerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    // Each call opens a new Tracker, so a screen name set on one, as trackScreen does, is not seen
    // by another.
    return Preconditions.checkNotNull(
        module.providesTracker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesTrackerFactory(module, contextProvider);
  }
}
