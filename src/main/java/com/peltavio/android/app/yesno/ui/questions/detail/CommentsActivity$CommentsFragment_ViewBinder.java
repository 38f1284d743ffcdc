/*
 * Turns a bind request for a CommentsFragment into a new
 * CommentsActivity$CommentsFragment_ViewBinding, which does the view lookups and is returned as
 * the Unbinder.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsActivity$CommentsFragment_ViewBinder implements ViewBinder<CommentsActivity.CommentsFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentsActivity.CommentsFragment target, Object source) {
    return new CommentsActivity$CommentsFragment_ViewBinding<>(target, finder, source);
  }
}
