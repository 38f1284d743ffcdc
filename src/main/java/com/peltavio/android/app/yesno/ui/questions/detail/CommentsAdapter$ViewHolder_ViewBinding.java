/*
 * Looks up the four views of a comment row in source and stores them on the holder. Every lookup
 * is required, so a row layout that lacks any of them fails at construction. unbind nulls all four
 * views and the target, so a second call throws.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class CommentsAdapter$ViewHolder_ViewBinding<T extends CommentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommentsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.author = finder.findRequiredViewAsType(source, 2131820920, "field 'author'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, 2131820710, "field 'date'", TextView.class);
    target.status = finder.findRequiredViewAsType(source, 2131820921, "field 'status'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.author = null;
    target.date = null;
    target.status = null;

    this.target = null;
  }
}
