/*
 * Dagger Factory that supplies the wrapped module's threadKnown flag as a Boolean.
 */
package com.peltavio.android.app.yesno.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_MessagesThreadKnownFactory implements Factory<Boolean> {
  private final PresentersModule module;

  public PresentersModule_MessagesThreadKnownFactory(PresentersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    // isThreadKnown returns a boxed primitive, so the check never fires; the value is false unless
    // the three-argument constructor set it.
    return Preconditions.checkNotNull(module.isThreadKnown(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PresentersModule module) {  
    return new PresentersModule_MessagesThreadKnownFactory(module);
  }
}
