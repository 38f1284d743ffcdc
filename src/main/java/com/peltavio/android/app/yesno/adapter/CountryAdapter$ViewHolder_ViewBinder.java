/*
 * Binds a CountryAdapter.ViewHolder by creating the binding object that fills its views from the
 * given source; the returned Unbinder clears them.
 */
package com.peltavio.android.app.yesno.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryAdapter$ViewHolder_ViewBinder implements ViewBinder<CountryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CountryAdapter.ViewHolder target, Object source) {
    return new CountryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
