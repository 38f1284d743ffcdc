/*
 * Wires a CommentsFragment to its comment field and add button: the constructor looks both up in
 * source, and unbind clears them again. A second unbind throws because target is already null.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.ActionDoneEditText;

public class CommentsActivity$CommentsFragment_ViewBinding<T extends CommentsActivity.CommentsFragment> implements Unbinder {
  protected T target;

  private View addCommentButton;

  public CommentsActivity$CommentsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mCommentText = finder.findRequiredViewAsType(source, R.id.comment, "field 'mCommentText'", ActionDoneEditText.class);
    // The button is kept in a field only so unbind can detach its listener; if the view is
    // missing, the required lookup fails with the quoted description.
    addCommentButton = finder.findRequiredView(source, R.id.add_comment_button, "method 'onAddCommentClicked'");
    // Debouncing ignores further clicks until the main thread has moved past the first one, so a
    // quick double tap calls onAddCommentClicked once.
    addCommentButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddCommentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentText = null;

    addCommentButton.setOnClickListener(null);
    addCommentButton = null;

    this.target = null;
  }
}
