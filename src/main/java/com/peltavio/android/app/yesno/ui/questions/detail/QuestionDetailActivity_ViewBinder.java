/*
 * Creates the view binding for the activity, passing on the finder and the source the views are
 * looked up in.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailActivity_ViewBinder implements ViewBinder<QuestionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionDetailActivity target, Object source) {
    return new QuestionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
