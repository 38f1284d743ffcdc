/*
 * Exposes FabricModule.provideCrashlytics as a Dagger Factory with no inputs. Each get() calls the
 * module again and throws a NullPointerException if it returns null.
 */
package com.peltavio.android.app.yesno.di.module;

import com.crashlytics.android.Crashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FabricModule_CrashlyticsFactory implements Factory<Crashlytics> {
  private final FabricModule module;

  public FabricModule_CrashlyticsFactory(FabricModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Crashlytics get() {
    return provideCrashlytics();
  }

  public Crashlytics provideCrashlytics() {
    return Preconditions.checkNotNull(
        module.provideCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Crashlytics> create(FabricModule module) {
    return new FabricModule_CrashlyticsFactory(module);
  }
}
