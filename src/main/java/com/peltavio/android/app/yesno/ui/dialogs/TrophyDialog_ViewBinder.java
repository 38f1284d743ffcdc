/*
 * Binds a TrophyDialog by creating a TrophyDialog_ViewBinding, which fills its four view fields.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrophyDialog_ViewBinder implements ViewBinder<TrophyDialog> {
  @Override
  public Unbinder bind(Finder finder, TrophyDialog target, Object source) {
    return new TrophyDialog_ViewBinding<>(target, finder, source);
  }
}
