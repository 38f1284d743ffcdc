/*
 * Lets ButterKnife bind an AdditionalFragment. Each bind call builds a new
 * AdditionalFragment_ViewBinding, which does the lookups and serves as the returned Unbinder.
 */
package com.peltavio.android.app.yesno.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdditionalFragment_ViewBinder implements ViewBinder<AdditionalFragment> {
  @Override
  public Unbinder bind(Finder finder, AdditionalFragment target, Object source) {
    return new AdditionalFragment_ViewBinding<>(target, finder, source);
  }
}
