// Stand-in for the Facebook SDK's LoginManager (a sign-in service): a login signs the person in
// locally with the asked permissions granted, sets the current AccessToken and Profile, and reports
// the LoginResult at once to the callback last registered. logOut() ends the local sign-in.
package com.facebook.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn(Collection<String> permissions) {
        Set<String> granted = new HashSet<>(permissions);
        AccessToken previous = AccessToken.getCurrentAccessToken();
        if (previous != null) granted.addAll(previous.getPermissions());
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), "1", granted, Collections.emptySet());
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(token.getUserId(), "Local User"));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), Collections.emptySet()));
        }
    }
}
