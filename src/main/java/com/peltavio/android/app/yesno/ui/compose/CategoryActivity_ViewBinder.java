/*
 * Butter Knife entry point for CategoryActivity: bind creates a CategoryActivity_ViewBinding,
 * which does the view lookup and is returned as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.compose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryActivity_ViewBinder implements ViewBinder<CategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryActivity target, Object source) {
    return new CategoryActivity_ViewBinding<>(target, finder, source);
  }
}
