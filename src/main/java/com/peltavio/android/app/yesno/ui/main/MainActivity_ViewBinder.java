/*
 * Gives Butter Knife a factory that binds a MainActivity by building a MainActivity_ViewBinding,
 * which is also returned as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
