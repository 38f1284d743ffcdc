/*
 * ButterKnife entry point for DeleteAccountActivity: it hands the target, finder and source to the
 * matching view binding, which does all the wiring.
 */
package com.peltavio.android.app.yesno.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeleteAccountActivity_ViewBinder implements ViewBinder<DeleteAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, DeleteAccountActivity target, Object source) {
    return new DeleteAccountActivity_ViewBinding<>(target, finder, source);
  }
}
