/*
 * Binds a CategoryAdapter.ViewHolder by creating the binding object that fills its views from the
 * given source; the returned Unbinder clears them.
 */
package com.peltavio.android.app.yesno.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryAdapter$ViewHolder_ViewBinder implements ViewBinder<CategoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoryAdapter.ViewHolder target, Object source) {
    return new CategoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
