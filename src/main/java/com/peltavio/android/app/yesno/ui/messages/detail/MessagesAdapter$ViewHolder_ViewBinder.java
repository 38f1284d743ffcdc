/*
 * Returns the shared row binding for a holder; constructing it fills the common view fields, and
 * it is handed back as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesAdapter$ViewHolder_ViewBinder implements ViewBinder<MessagesAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MessagesAdapter.ViewHolder target, Object source) {
    return new MessagesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
