/*
 * Hands StatsChartUI to ButterKnife: bind returns a new StatsChartUI_ViewBinding, which finds the
 * chart and the four text views when constructed.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsChartUI_ViewBinder implements ViewBinder<StatsChartUI> {
  @Override
  public Unbinder bind(Finder finder, StatsChartUI target, Object source) {
    return new StatsChartUI_ViewBinding<>(target, finder, source);
  }
}
