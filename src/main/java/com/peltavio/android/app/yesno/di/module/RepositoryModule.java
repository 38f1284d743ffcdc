/*
 * Keeps the Realm handed to its constructor and returns that same instance from getRealm().
 */
package com.peltavio.android.app.yesno.di.module;

import io.realm.Realm;

public class RepositoryModule {

    private Realm realm;

    public RepositoryModule(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

}
