/*
 * Creates the binding that looks up a question row's views and stores them on its ViewHolder; the
 * returned Unbinder later clears them again.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionsFeedAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionsFeedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestionsFeedAdapter.ViewHolder target, Object source) {
    return new QuestionsFeedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
