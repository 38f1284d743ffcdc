/*
 * Exposes FabricModule.provideTwitter as a Dagger Factory with no inputs. Each get() asks the
 * module for a newly configured Twitter kit and rejects a null result with a NullPointerException.
 */
package com.peltavio.android.app.yesno.di.module;

import com.twitter.sdk.android.Twitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FabricModule_TwitterFactory implements Factory<Twitter> {
  private final FabricModule module;

  public FabricModule_TwitterFactory(FabricModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Twitter get() {
    return provideTwitter();
  }

  public Twitter provideTwitter() {
    return Preconditions.checkNotNull(
        module.provideTwitter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Twitter> create(FabricModule module) {
    return new FabricModule_TwitterFactory(module);
  }
}
