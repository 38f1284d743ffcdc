/*
 * Exposes PresentersModule.getUserType() as a Factory<User.Type>, consulting the module on each
 * get().
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_UsersTypeFactory implements Factory<User.Type> {
  private final PresentersModule module;

  public PresentersModule_UsersTypeFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public User.Type get() {
    // A null from getUserType() throws NullPointerException here, so a user type is required for
    // anything that depends on it.
    return Preconditions.checkNotNull(module.getUserType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<User.Type> create(PresentersModule module) {
    return new PresentersModule_UsersTypeFactory(module);
  }
}
