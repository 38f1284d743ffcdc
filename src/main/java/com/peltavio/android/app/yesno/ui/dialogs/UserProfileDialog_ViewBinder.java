/*
 * Binds a UserProfileDialog by creating a UserProfileDialog_ViewBinding, which fills its view
 * fields and attaches its click handlers.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserProfileDialog_ViewBinder implements ViewBinder<UserProfileDialog> {
  @Override
  public Unbinder bind(Finder finder, UserProfileDialog target, Object source) {
    return new UserProfileDialog_ViewBinding<>(target, finder, source);
  }
}
