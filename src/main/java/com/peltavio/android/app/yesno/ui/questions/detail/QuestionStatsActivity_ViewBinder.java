/*
 * Butter Knife ViewBinder that creates a QuestionStatsActivity_ViewBinding for the target, looking
 * up views from the given source. The Unbinder it returns releases those bindings.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionStatsActivity_ViewBinder implements ViewBinder<QuestionStatsActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionStatsActivity target, Object source) {
    return new QuestionStatsActivity_ViewBinding<>(target, finder, source);
  }
}
