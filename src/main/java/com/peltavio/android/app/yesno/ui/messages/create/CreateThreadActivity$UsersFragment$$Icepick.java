/*
 * Saves and restores the UsersFragment's mSearchActive flag in a Bundle for Icepick, through a
 * helper keyed with this class's name. On save, the parent injector runs before the flag is
 * written. On restore, the flag is read before the parent runs.
 */
package com.peltavio.android.app.yesno.ui.messages.create;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CreateThreadActivity$UsersFragment$$Icepick<T extends CreateThreadActivity.UsersFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity$UsersFragment$$Icepick.", CreateThreadActivity$UsersFragment$$Icepick.BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A fragment with no saved state returns here, so mSearchActive keeps its default of false.
    if (state == null) return;
    target.mSearchActive = H.getBoolean(state, "mSearchActive");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mSearchActive", target.mSearchActive);
  }
}
