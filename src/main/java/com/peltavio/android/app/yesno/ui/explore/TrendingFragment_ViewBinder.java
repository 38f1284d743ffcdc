/*
 * Lets ButterKnife bind a TrendingFragment by creating a TrendingFragment_ViewBinding, which does
 * the view lookups in its constructor and is returned as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendingFragment_ViewBinder
    implements ViewBinder<TrendingFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendingFragment target, Object source) {
    return new TrendingFragment_ViewBinding<>(target, finder, source);
  }
}
