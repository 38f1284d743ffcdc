/*
 * Looks up the text and image views in the source and stores them on the target holder; unbind
 * sets them back to null and drops the target.
 */
package com.peltavio.android.app.yesno.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class CategoryAdapter$ViewHolder_ViewBinding<T extends CategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CategoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.image = null;

    this.target = null;
  }
}
