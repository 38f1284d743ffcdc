/*
 * ButterKnife entry point for SendHeader: bind wraps the target and the view source in a
 * SendHeader_ViewBinding, which does the lookups.
 */
package com.peltavio.android.app.yesno.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendHeader_ViewBinder implements ViewBinder<SendHeader> {
  @Override
  public Unbinder bind(Finder finder, SendHeader target, Object source) {
    return new SendHeader_ViewBinding<>(target, finder, source);
  }
}
