package com.peltavio.android.app.yesno.di.component;

import com.peltavio.android.app.yesno.model.Profile;

/**
 * Gives the signed-in user's Profile held by its ProfileModule. App keeps one between
 * initProfileComponent and clearProfileComponent.
 */
public interface ProfileComponent {

    Profile getProfile();

}
