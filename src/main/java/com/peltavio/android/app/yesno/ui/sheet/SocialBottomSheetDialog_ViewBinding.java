/*
 * Assigns the dialog's two switch fields from the layout and nulls them on unbind, which may be
 * called only once.
 */
package com.peltavio.android.app.yesno.ui.sheet;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.SocialSwitch;

public class SocialBottomSheetDialog_ViewBinding<T extends SocialBottomSheetDialog> implements Unbinder {
  protected T target;

  public SocialBottomSheetDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if either id is missing or its view is not a SocialSwitch; the quoted field name
    // appears in the error.
    target.mFacebookSwitch = finder.findRequiredViewAsType(source, R.id.facebook_switch, "field 'mFacebookSwitch'", SocialSwitch.class);
    target.mTwitterSwitch = finder.findRequiredViewAsType(source, R.id.twitter_switch, "field 'mTwitterSwitch'", SocialSwitch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFacebookSwitch = null;
    target.mTwitterSwitch = null;

    this.target = null;
  }
}
