/*
 * ButterKnife entry point for PagerFragment: it creates the binding that fills the fragment's view
 * pager field from the given source.
 */
package com.peltavio.android.app.yesno.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PagerFragment_ViewBinder implements ViewBinder<PagerFragment> {
  @Override
  public Unbinder bind(Finder finder, PagerFragment target, Object source) {
    return new PagerFragment_ViewBinding<>(target, finder, source);
  }
}
