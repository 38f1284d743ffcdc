/*
 * Holds the Profile given at construction and returns that same reference from getProfile().
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.model.Profile;

public class ProfileModule {

    private Profile profile;

    public ProfileModule(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

}
