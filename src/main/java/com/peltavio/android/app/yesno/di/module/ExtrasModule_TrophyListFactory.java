/*
 * Supplies a List<Trophy>. Each get() pulls a Context from the provider, passes it to
 * ExtrasModule.createTrophies, and throws a NullPointerException if that returns null. Nothing is
 * stored, so every call builds a new list.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.peltavio.android.app.yesno.model.trophy.Trophy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ExtrasModule_TrophyListFactory implements Factory<List<Trophy>> {
  private final ExtrasModule module;

  private final Provider<Context> contextProvider;

  public ExtrasModule_TrophyListFactory(
      ExtrasModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<Trophy> get() {
    return provideTrophyList();
  }

  /**
   * The Context is requested anew each time, so the list always reflects whatever Context the
   * provider hands out at that moment.
   */
  public List<Trophy> provideTrophyList() {
    return Preconditions.checkNotNull(
        module.createTrophies(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Trophy>> create(
      ExtrasModule module, Provider<Context> contextProvider) {
    return new ExtrasModule_TrophyListFactory(module, contextProvider);
  }
}
