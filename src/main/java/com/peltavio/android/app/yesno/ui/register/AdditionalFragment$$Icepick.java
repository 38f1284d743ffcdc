/*
 * Copies the fragment's two @State strings, gender and birth date, into and out of a saved-state
 * Bundle under keys named after the fields. It chains to the superclass so inherited state is
 * handled too.
 */
package com.peltavio.android.app.yesno.ui.register;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AdditionalFragment$$Icepick<T extends AdditionalFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H =
      new Injector.Helper("com.peltavio.android.app.yesno.ui.register.AdditionalFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.mGenderState = H.getString(state, "mGenderState");
    target.mBirthDateState = H.getString(state, "mBirthDateState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mGenderState", target.mGenderState);
    H.putString(state, "mBirthDateState", target.mBirthDateState);
  }
}
