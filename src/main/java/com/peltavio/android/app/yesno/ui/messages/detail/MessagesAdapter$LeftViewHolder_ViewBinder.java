/*
 * Returns the binding object for the other-user row holder; constructing it fills the holder's
 * view fields, and it is handed back as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesAdapter$LeftViewHolder_ViewBinder implements ViewBinder<MessagesAdapter.LeftViewHolder> {
  @Override public Unbinder bind(Finder finder, MessagesAdapter.LeftViewHolder target, Object source) {
    return new MessagesAdapter$LeftViewHolder_ViewBinding<>(target, finder, source);
  }
}
