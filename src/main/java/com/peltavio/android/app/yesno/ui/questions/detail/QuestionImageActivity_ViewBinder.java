/*
 * Creates a QuestionImageActivity_ViewBinding that assigns the target's views and vote click
 * listeners from the source through the finder.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionImageActivity_ViewBinder implements ViewBinder<QuestionImageActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionImageActivity target, Object source) {
    return new QuestionImageActivity_ViewBinding<>(target, finder, source);
  }
}
