/*
 * Binds a SendFragment by handing the finder, the fragment and the source to a new
 * SendFragment_ViewBinding, whose constructor does all the work.
 */
package com.peltavio.android.app.yesno.ui.compose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendFragment_ViewBinder implements ViewBinder<SendFragment> {
  @Override
  public Unbinder bind(Finder finder, SendFragment target, Object source) {
    return new SendFragment_ViewBinding<>(target, finder, source);
  }
}
