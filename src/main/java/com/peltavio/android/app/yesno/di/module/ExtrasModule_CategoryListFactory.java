/*
 * Supplies a List<Category> to the dependency graph. Each get() asks the injected provider for a
 * Context, hands it to ExtrasModule.createCategories, and throws a NullPointerException if that
 * returns null. No result is kept, so every call builds the list again.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.peltavio.android.app.yesno.model.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ExtrasModule_CategoryListFactory implements Factory<List<Category>> {
  private final ExtrasModule module;

  private final Provider<Context> contextProvider;

  public ExtrasModule_CategoryListFactory(
      ExtrasModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<Category> get() {
    return provideCategoryList();
  }

  /**
   * A fresh Context is requested on every call, and the null check makes a null module result fail
   * here instead of later in the code that consumes the list.
   */
  public List<Category> provideCategoryList() {
    return Preconditions.checkNotNull(
        module.createCategories(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Category>> create(
      ExtrasModule module, Provider<Context> contextProvider) {
    return new ExtrasModule_CategoryListFactory(module, contextProvider);
  }
}
