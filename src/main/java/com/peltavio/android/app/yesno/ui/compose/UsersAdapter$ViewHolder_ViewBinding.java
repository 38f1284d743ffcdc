/*
 * Fills a user row holder's title, subtitle and checkbox fields from the row view. Each view is
 * required and cast to its widget type, so a missing or mistyped view fails at bind time rather
 * than later in bindItem.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class UsersAdapter$ViewHolder_ViewBinding<T extends UsersAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UsersAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = finder.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subTitle = null;
    target.checkBox = null;

    this.target = null;
  }
}
