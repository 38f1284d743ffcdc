/*
 * Builds the Fabric instance from three upstream providers. Each get() pulls a Context, a
 * Crashlytics kit and a Twitter kit and passes them to FabricModule.provideFabric. The result is
 * null-checked with a NullPointerException on failure and is not cached.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.twitter.sdk.android.Twitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

public final class FabricModule_FabricFactory implements Factory<Fabric> {
  private final FabricModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<Twitter> twitterProvider;

  /**
   * All four arguments are required, but the asserts only check this when assertions are enabled;
   * a null provider would otherwise surface as a NullPointerException on the first get().
   */
  public FabricModule_FabricFactory(
      FabricModule module,
      Provider<Context> contextProvider,
      Provider<Crashlytics> crashlyticsProvider,
      Provider<Twitter> twitterProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert crashlyticsProvider != null;
    this.crashlyticsProvider = crashlyticsProvider;
    assert twitterProvider != null;
    this.twitterProvider = twitterProvider;
  }

  @Override
  public Fabric get() {
    return provideFabric();
  }

  /**
   * Arguments are evaluated left to right, so the Context is fetched before either kit. Each
   * provider is called once per get(), so whether the kits are shared across calls depends on the
   * providers given to create, not on this class.
   */
  public Fabric provideFabric() {
    return Preconditions.checkNotNull(
        module.provideFabric(
            contextProvider.get(), crashlyticsProvider.get(), twitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fabric> create(
      FabricModule module,
      Provider<Context> contextProvider,
      Provider<Crashlytics> crashlyticsProvider,
      Provider<Twitter> twitterProvider) {
    return new FabricModule_FabricFactory(
        module, contextProvider, crashlyticsProvider, twitterProvider);
  }
}
