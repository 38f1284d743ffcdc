/*
 * Butter Knife binder for ComposeFragment; bind returns a ComposeFragment_ViewBinding, which does
 * the view lookups and listener setup.
 */
package com.peltavio.android.app.yesno.ui.compose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComposeFragment_ViewBinder implements ViewBinder<ComposeFragment> {
  @Override
  public Unbinder bind(Finder finder, ComposeFragment target, Object source) {
    return new ComposeFragment_ViewBinding<>(target, finder, source);
  }
}
