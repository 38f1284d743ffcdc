/*
 * Copies five boolean fields of a SendFragment into a Bundle on save and back out on restore, so
 * the header checkboxes and the recipients panel flag survive recreation. Each value is stored
 * under its field name through the helper H, which is built from this class's qualified-name
 * string and the BUNDLERS map.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SendFragment$$Icepick<T extends SendFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.peltavio.android.app.yesno.ui.compose.SendFragment$$Icepick.", BUNDLERS);


  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so every field keeps its current value.
    if (state == null) {
      return;
    }

    target.mYNChecked = H.getBoolean(state, "mYNChecked");
    target.mLocalChecked = H.getBoolean(state, "mLocalChecked");
    target.mFBChecked = H.getBoolean(state, "mFBChecked");
    target.mTwitterChecked = H.getBoolean(state, "mTwitterChecked");
    target.mRecipientsPanelShown = H.getBoolean(state, "mRecipientsPanelShown");
    // The fragment's own fields are read first and the superclass restore runs afterwards, while
    // save below calls the superclass first.
    super.restore(target, state);

  }


  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);

      H.putBoolean(state, "mYNChecked", target.mYNChecked);
      H.putBoolean(state, "mLocalChecked", target.mLocalChecked);
      H.putBoolean(state, "mFBChecked", target.mFBChecked);
      H.putBoolean(state, "mTwitterChecked", target.mTwitterChecked);
      H.putBoolean(state, "mRecipientsPanelShown", target.mRecipientsPanelShown);
  }
}
