/*
 * Binds a UsersAdapter.ViewHolder by creating a UsersAdapter$ViewHolder_ViewBinding, reached from
 * ButterKnife.bind in the holder's constructor.
 */
package com.peltavio.android.app.yesno.ui.compose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsersAdapter$ViewHolder_ViewBinder implements ViewBinder<UsersAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UsersAdapter.ViewHolder target, Object source) {
    return new UsersAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
