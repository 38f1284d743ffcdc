/*
 * Dagger Factory that supplies the wrapped module's detailId as a Long.
 */
package com.peltavio.android.app.yesno.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_MessagesDetailIdFactory implements Factory<Long> {
  private final PresentersModule module;

  public PresentersModule_MessagesDetailIdFactory(PresentersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // getDetailId boxes a primitive, so this null check cannot fail; a module not built with the
    // three-argument constructor yields 0.
    return Preconditions.checkNotNull(module.getDetailId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(PresentersModule module) {  
    return new PresentersModule_MessagesDetailIdFactory(module);
  }
}
