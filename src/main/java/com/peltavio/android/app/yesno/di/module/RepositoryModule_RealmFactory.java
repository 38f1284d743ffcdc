/*
 * Adapts RepositoryModule.getRealm() into a Factory<Realm>, so every get() returns whatever Realm
 * the module holds.
 */
package com.peltavio.android.app.yesno.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RepositoryModule_RealmFactory implements Factory<Realm> {
  private final RepositoryModule module;

  public RepositoryModule_RealmFactory(RepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    // A RepositoryModule built with null passes construction but fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(module.getRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(RepositoryModule module) {
    return new RepositoryModule_RealmFactory(module);
  }
}
