/*
 * Assigns a TrophyDialog's grid, name, description and icon fields from its inflated view, each
 * looked up by id and checked against its widget type. unbind nulls the fields and may run only
 * once per binding.
 */
package com.peltavio.android.app.yesno.ui.dialogs;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class TrophyDialog_ViewBinding<T extends TrophyDialog> implements Unbinder {
  protected T target;

  public TrophyDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGrid = finder.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", GridView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescription = finder.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrid = null;
    target.mName = null;
    target.mDescription = null;
    target.mIcon = null;

    this.target = null;
  }
}
