/*
 * Looks up the phone-prefix and name views in the source and stores them on the target holder;
 * unbind sets them back to null and drops the target.
 */
package com.peltavio.android.app.yesno.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class CountryAdapter$ViewHolder_ViewBinding<T extends CountryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CountryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its id is missing from the inflated row or the view found is not a
    // TextView.
    target.phonePrefix = finder.findRequiredViewAsType(source, R.id.phone_prefix, "field 'phonePrefix'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phonePrefix = null;
    target.name = null;

    this.target = null;
  }
}
