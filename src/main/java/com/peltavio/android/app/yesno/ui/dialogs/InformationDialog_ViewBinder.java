/*
 * Binds an InformationDialog by creating an InformationDialog_ViewBinding, which attaches the
 * three click handlers.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationDialog_ViewBinder implements ViewBinder<InformationDialog> {
  @Override
  public Unbinder bind(Finder finder, InformationDialog target, Object source) {
    return new InformationDialog_ViewBinding<>(target, finder, source);
  }
}
