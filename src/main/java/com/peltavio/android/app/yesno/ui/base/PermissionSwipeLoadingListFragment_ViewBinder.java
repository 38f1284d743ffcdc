/*
 * A Butter Knife view binder for PermissionSwipeLoadingListFragment; bind returns a new
 * PermissionSwipeLoadingListFragment_ViewBinding, which does the field lookups.
 */
package com.peltavio.android.app.yesno.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PermissionSwipeLoadingListFragment_ViewBinder
    implements ViewBinder<PermissionSwipeLoadingListFragment> {
  @Override
  public Unbinder bind(
      Finder finder, PermissionSwipeLoadingListFragment target, Object source) {
    return new PermissionSwipeLoadingListFragment_ViewBinding<>(target, finder, source);
  }
}
