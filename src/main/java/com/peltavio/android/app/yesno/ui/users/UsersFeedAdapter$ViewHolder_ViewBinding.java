/*
 * Fills the title, subTitle and checkBox fields of a UsersFeedAdapter.ViewHolder with views looked
 * up in the source, and sets them back to null on unbind.
 */
package com.peltavio.android.app.yesno.ui.users;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class UsersFeedAdapter$ViewHolder_ViewBinding<T extends UsersFeedAdapter.ViewHolder> implements Unbinder {

  protected T target;

  public UsersFeedAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup is required, so a missing id or a view of another class makes ButterKnife fail
    // here, with an error message that names the field.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = finder.findRequiredViewAsType(source, com.peltavio.android.app.yesno.R.id.subTitle, "field 'subTitle'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subTitle = null;
    target.checkBox = null;

    this.target = null;
  }
}
