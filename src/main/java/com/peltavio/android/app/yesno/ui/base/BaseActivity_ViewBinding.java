/*
 * Binds a BaseActivity's toolbar field from the given source; unbind drops the target reference
 * but leaves the bound field set.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Optional lookup: a missing toolbar id yields null instead of an error.
    target.mToolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
