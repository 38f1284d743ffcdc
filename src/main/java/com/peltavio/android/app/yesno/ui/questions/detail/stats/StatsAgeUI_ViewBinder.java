/*
 * Links StatsAgeUI to ButterKnife: bind creates a StatsAgeUI_ViewBinding, whose constructor
 * performs every view lookup, and returns it as the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsAgeUI_ViewBinder implements ViewBinder<StatsAgeUI> {
  @Override
  public Unbinder bind(Finder finder, StatsAgeUI target, Object source) {
    return new StatsAgeUI_ViewBinding<>(target, finder, source);
  }
}
