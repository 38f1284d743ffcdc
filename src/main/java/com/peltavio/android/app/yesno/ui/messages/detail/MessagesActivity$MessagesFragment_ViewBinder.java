/*
 * Supplies the binding for a MessagesFragment: bind hands the fragment, the finder and the source
 * view to a new MessagesActivity$MessagesFragment_ViewBinding and returns it as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesActivity$MessagesFragment_ViewBinder implements ViewBinder<MessagesActivity.MessagesFragment> {
  @Override
  public Unbinder bind(final Finder finder, final MessagesActivity.MessagesFragment target, Object source) {
    return new MessagesActivity$MessagesFragment_ViewBinding<>(target, finder, source);
  }
}
