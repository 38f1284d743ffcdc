/*
 * Connects StatsGenderUI to ButterKnife; bind builds a StatsGenderUI_ViewBinding, which looks up
 * all thirteen gender views when constructed.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsGenderUI_ViewBinder implements ViewBinder<StatsGenderUI> {
  @Override
  public Unbinder bind(Finder finder, StatsGenderUI target, Object source) {
    return new StatsGenderUI_ViewBinding<>(target, finder, source);
  }
}
