/*
 * Creates a QuestionDetailUI_ViewBinding that assigns the target's views and click listeners from
 * the source through the finder.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailUI_ViewBinder implements ViewBinder<QuestionDetailUI> {
  @Override
  public Unbinder bind(Finder finder, QuestionDetailUI target, Object source) {
    return new QuestionDetailUI_ViewBinding<>(target, finder, source);
  }
}
