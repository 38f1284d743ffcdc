/*
 * Returns the binding object for the current user's row holder; constructing it fills the holder's
 * view fields, and it is handed back as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesAdapter$RightViewHolder_ViewBinder implements ViewBinder<MessagesAdapter.RightViewHolder> {
  @Override public Unbinder bind(Finder finder, MessagesAdapter.RightViewHolder target, Object source) {
    return new MessagesAdapter$RightViewHolder_ViewBinding<>(target, finder, source);
  }
}
