/*
 * Supplies a List<ITrophy> by chaining two bindings. get() asks trophyListProvider for a
 * List<Trophy> and passes it through ExtrasModule.groupTrophies. A null grouping result is
 * rejected with a NullPointerException. Nothing is cached here, so each call fetches the trophy
 * list again and regroups it.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.model.trophy.Trophy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ExtrasModule_TrophyInterfaceListFactory
    implements Factory<List<ITrophy>> {
  private final ExtrasModule module;

  private final Provider<List<Trophy>> trophyListProvider;

  public ExtrasModule_TrophyInterfaceListFactory(
      ExtrasModule module, Provider<List<Trophy>> trophyListProvider) {
    assert module != null;
    this.module = module;
    assert trophyListProvider != null;
    this.trophyListProvider = trophyListProvider;
  }

  @Override
  public List<ITrophy> get() {
    return provideTrophyInterfaceList();
  }

  /**
   * Whether the List<Trophy> is rebuilt on each call depends on the provider passed to create;
   * this class keeps no copy of it.
   */
  public List<ITrophy> provideTrophyInterfaceList() {
    return Preconditions.checkNotNull(
        module.groupTrophies(trophyListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ITrophy>> create(
      ExtrasModule module, Provider<List<Trophy>> trophyListProvider) {
    return new ExtrasModule_TrophyInterfaceListFactory(module, trophyListProvider);
  }
}
