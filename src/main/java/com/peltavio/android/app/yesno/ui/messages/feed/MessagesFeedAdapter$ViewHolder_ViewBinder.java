/*
 * Butter Knife entry point for a feed row: bind returns a new
 * MessagesFeedAdapter$ViewHolder_ViewBinding, which fills the holder's fields and later clears
 * them through unbind.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesFeedAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MessagesFeedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessagesFeedAdapter.ViewHolder target, Object source) {
    return new MessagesFeedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
