/*
 * Lets ButterKnife bind a BasicFragment. Every bind call returns a new BasicFragment_ViewBinding,
 * whose unbind releases what it set.
 */
package com.peltavio.android.app.yesno.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BasicFragment_ViewBinder implements ViewBinder<BasicFragment> {
  @Override
  public Unbinder bind(Finder finder, BasicFragment target, Object source) {
    return new BasicFragment_ViewBinding<>(target, finder, source);
  }
}
