/*
 * Answers a bind request for a CommentsAdapter.ViewHolder with a new
 * CommentsAdapter$ViewHolder_ViewBinding, which looks up the row's views and serves as the
 * Unbinder.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsAdapter$ViewHolder_ViewBinder implements ViewBinder<CommentsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentsAdapter.ViewHolder target, Object source) {
    return new CommentsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
