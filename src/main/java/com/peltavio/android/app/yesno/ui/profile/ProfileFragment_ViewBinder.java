/*
 * Connects the view-binding library to ProfileFragment by returning a new
 * ProfileFragment_ViewBinding that does the lookups and click wiring.
 */
package com.peltavio.android.app.yesno.ui.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
    @Override
    public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
        return new ProfileFragment_ViewBinding<>(target, finder, source);
    }
}
