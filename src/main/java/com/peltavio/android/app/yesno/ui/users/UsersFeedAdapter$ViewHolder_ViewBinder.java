/*
 * Lets ButterKnife bind a UsersFeedAdapter.ViewHolder: bind hands the target, finder and source to
 * a new binding, which looks up the views and is returned as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.users;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsersFeedAdapter$ViewHolder_ViewBinder implements ViewBinder<UsersFeedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UsersFeedAdapter.ViewHolder target, Object source) {
    return new UsersFeedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
