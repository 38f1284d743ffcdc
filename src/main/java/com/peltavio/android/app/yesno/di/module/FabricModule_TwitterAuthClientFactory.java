/*
 * Exposes FabricModule.provideTwitterAuthClient as a Dagger Factory with no inputs. Because the
 * module builds a new TwitterAuthClient each time, every get() here hands out a distinct client,
 * checked against null.
 */
package com.peltavio.android.app.yesno.di.module;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FabricModule_TwitterAuthClientFactory implements Factory<TwitterAuthClient> {
  private final FabricModule module;

  public FabricModule_TwitterAuthClientFactory(FabricModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TwitterAuthClient get() {
    return provideTwitterAuthClient();
  }

  public TwitterAuthClient provideTwitterAuthClient() {
    return Preconditions.checkNotNull(
        module.provideTwitterAuthClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwitterAuthClient> create(FabricModule module) {
    return new FabricModule_TwitterAuthClientFactory(module);
  }
}
