/*
 * Connects the view-binding library to EditProfileActivity by returning a new
 * EditProfileActivity_ViewBinding, whose constructor performs all lookups and click wiring.
 */
package com.peltavio.android.app.yesno.ui.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditProfileActivity_ViewBinder implements ViewBinder<EditProfileActivity> {
    @Override
    public Unbinder bind(Finder finder, EditProfileActivity target, Object source) {
        return new EditProfileActivity_ViewBinding<>(target, finder, source);
    }
}
