/*
 * Butter Knife entry point for the feed activity: bind builds a MessagesFeedActivity_ViewBinding,
 * which does the view lookup and listener wiring, and returns it as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesFeedActivity_ViewBinder
    implements ViewBinder<MessagesFeedActivity> {
  @Override
  public Unbinder bind(Finder finder, final MessagesFeedActivity target, Object source) {
    return new MessagesFeedActivity_ViewBinding<>(target, finder, source);
  }
}
