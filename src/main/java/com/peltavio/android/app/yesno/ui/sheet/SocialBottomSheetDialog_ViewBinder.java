/*
 * Lets ButterKnife bind a SocialBottomSheetDialog by creating its view binding for the given
 * source.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SocialBottomSheetDialog_ViewBinder implements ViewBinder<SocialBottomSheetDialog> {
  @Override
  public Unbinder bind(Finder finder, SocialBottomSheetDialog target, Object source) {
    return new SocialBottomSheetDialog_ViewBinding<>(target, finder, source);
  }
}
