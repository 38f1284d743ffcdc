/*
 * Adapts ProfileModule.getProfile() into a Factory<Profile>, fetching from the module on each
 * get().
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProfileFactory implements Factory<Profile> {
  private final ProfileModule module;

  public ProfileModule_ProfileFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Profile get() {
    // ProfileModule accepts a null profile in its constructor, but injection does not: a null here
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Profile> create(ProfileModule module) {
    return new ProfileModule_ProfileFactory(module);
  }
}
