/*
 * Binds the target's permission image, title and subtitle fields from the given source; unbind
 * clears only the target reference.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class PermissionSwipeLoadingListFragment_ViewBinding<T extends PermissionSwipeLoadingListFragment>
    implements Unbinder {
  protected T target;

  public PermissionSwipeLoadingListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: each id must exist in the source, or binding fails with an error that
    // names the field.
    target.mPermImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mPermImage'", ImageView.class);
    target.mPermTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mPermTitle'", TextView.class);
    target.mPermSubTitle = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'mPermSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
