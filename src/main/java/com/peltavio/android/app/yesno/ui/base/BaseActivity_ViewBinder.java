/*
 * A Butter Knife view binder for BaseActivity; bind only builds a BaseActivity_ViewBinding, which
 * does the lookups.
 */
package com.peltavio.android.app.yesno.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(
      Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
