/*
 * Binds AccountManager to the app's authenticator. onCreate fills the field from the app
 * component, and onBind hands out that authenticator's binder, so injection must finish before any
 * bind.
 */
package com.peltavio.android.app.yesno.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.peltavio.android.app.yesno.App;

import javax.inject.Inject;

/**
 * Hands the app's account authenticator to AccountManager.
 */
public class AuthenticatorService extends Service {

    @Inject AbstractAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onBind reads the field; otherwise onBind dereferences null.
        App.get(this).getAppComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
