/*
 * Fills the four bound fields of a SendHeader by looking each id up in the source view; unbind
 * clears them again.
 */
package com.peltavio.android.app.yesno.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class SendHeader_ViewBinding<T extends SendHeader> implements Unbinder {
  protected T target;

  public SendHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is the required kind, and the field description string is passed along for its
    // error message.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = finder.findRequiredViewAsType(source, com.peltavio.android.app.yesno.R.id.subtitle, "field 'subTitle'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.checkBox = null;

    this.target = null;
  }
}
