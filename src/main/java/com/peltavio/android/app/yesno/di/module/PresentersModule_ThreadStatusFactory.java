/*
 * Exposes PresentersModule.getStatus() as a Factory<MessageThread.Status>, reading the module
 * again on every get() rather than storing a value.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.MessageThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ThreadStatusFactory
    implements Factory<MessageThread.Status> {
  private final PresentersModule module;

  public PresentersModule_ThreadStatusFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageThread.Status get() {
    // A null status throws NullPointerException with the shown message instead of reaching the
    // injection target.
    return Preconditions.checkNotNull(module.getStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageThread.Status> create(PresentersModule module) {
    return new PresentersModule_ThreadStatusFactory(module);
  }
}
