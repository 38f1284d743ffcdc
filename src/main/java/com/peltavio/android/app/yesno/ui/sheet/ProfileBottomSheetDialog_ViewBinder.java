/*
 * Lets ButterKnife bind a ProfileBottomSheetDialog by creating its view binding for the given
 * source.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileBottomSheetDialog_ViewBinder implements ViewBinder<ProfileBottomSheetDialog> {
  @Override
  public Unbinder bind(Finder finder, ProfileBottomSheetDialog target, Object source) {
    return new ProfileBottomSheetDialog_ViewBinding<>(target, finder, source);
  }
}
