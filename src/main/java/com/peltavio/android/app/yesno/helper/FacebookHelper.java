/*
 * Wraps the Facebook SDK login flow for a fragment. It requests publish permissions and maps the
 * SDK's success, cancel and error callbacks onto the app's FacebookLoginCallbacks, optionally
 * running a Graph me request before reporting success. One CallbackManager is created per helper
 * and must receive the host's activity results through onActivityResult, or the callback
 * registered in logIn never fires. Static helpers check the current login state and log out by
 * revoking permissions on the server before clearing the local session.
 */
package com.peltavio.android.app.yesno.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peltavio.android.app.yesno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class FacebookHelper {

    private static final List<String> PERMISSIONS = new ArrayList<>(1);
    static {
        PERMISSIONS.add("publish_actions");
    }


    private Fragment fragment;
    private Activity activity;
    /**
     * Created once per helper; this manager links the login callback registered in logIn to
     * results forwarded through onActivityResult.
     */
    private CallbackManager callbackManager;



    // region Constructor

    private FacebookHelper(Fragment fragment) {
        this.fragment = fragment;
        this.callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The only way to build a helper; it ties the helper to the fragment used to launch the login
     * screen.
     */
    public static FacebookHelper newInstance(Fragment fragment) {
        return new FacebookHelper(fragment);
    }

    // endregion


    public void logIn(final boolean retrieveProfile, final FacebookLoginCallbacks callbacks) {
        // Returns without calling any callback when already logged in, so callers get neither
        // onLoginStarted nor onLoginSuccess in that case.
        if (isLoggedIn()) {
            Timber.i("User already logged in. Aborting login...");
            return;
        }

        Timber.v("Login to Facebook has started.");
        if (callbacks != null) callbacks.onLoginStarted();

        // The callback is registered before login is launched so the result delivered later
        // through onActivityResult finds it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {

            @Override
            public void onSuccess(Object result) {
                handleLoginResult((LoginResult) result);
            }

            public void handleLoginResult(LoginResult loginResult) {
                // The profile is fetched only when requested and nothing was just denied; e.g.
                // retrieveProfile true with publish_actions denied skips the fetch and reports
                // success with the denied set.
                if (retrieveProfile && loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                    fetchProfileAndReconnect(callbacks);
                } else if (callbacks != null) {
                    callbacks.onLoginSuccess(loginResult.getAccessToken()
                                                        .getToken(), loginResult.getRecentlyDeniedPermissions());
                }
            }

            @Override
            public void onCancel() {
                // A cancelled dialog still counts as success when a token already exists,
                // reporting that token with its declined permissions; only a cancel with no token
                // is an error.
                if (AccessToken.getCurrentAccessToken() != null) {
                    if (callbacks != null) callbacks.onLoginSuccess(AccessToken.getCurrentAccessToken()
                                                                               .getToken(), AccessToken.getCurrentAccessToken()
                                                                                                       .getDeclinedPermissions());

                } else notifyLoginError(R.string.fb_auth_error, callbacks);
            }

            @Override
            public void onError(FacebookException error) {
                notifyLoginError(R.string.fb_auth_error, callbacks);
            }
        });

        // The fragment path is used when no activity is set; with neither host set, no login
        // screen is launched.
        if (activity != null)
            LoginManager.getInstance().logInWithPublishPermissions(activity, PERMISSIONS);
        else if (fragment != null)
            LoginManager.getInstance().logInWithPublishPermissions(fragment, PERMISSIONS);
    }

    private void fetchProfileAndReconnect(final FacebookLoginCallbacks callbacks) {
        Timber.d("Reconnecting to Facebook...");
        Bundle parameters = new Bundle();
        // Asks only for email; onMeRequestCompleted checks just the response error, not the
        // returned fields.
        parameters.putString("fields", "email");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                onMeRequestCompleted(callbacks, object, response);
            }
        });
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * A request error is reported through onLoginError, otherwise success through onLoginSuccess.
     */
    void onMeRequestCompleted(FacebookLoginCallbacks callbacks, JSONObject object, GraphResponse response) {
        FacebookRequestError error = response.getError();
        if (error != null) notifyLoginError(R.string.fb_auth_error, callbacks);
        else if (callbacks != null) callbacks.onLoginSuccess(AccessToken.getCurrentAccessToken()
                                                                        .getToken(), AccessToken.getCurrentAccessToken()
                                                                                                .getDeclinedPermissions());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult so the manager can dispatch the result
        // to the callback registered in logIn.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // region Utils

    private void notifyLoginError(int errorResId, FacebookLoginCallbacks callbacks) {
        if (callbacks != null) callbacks.onLoginError(errorResId);
    }

    /**
     * Needs all three: a token, no declined permissions and a loaded Profile; a token with any
     * declined permission counts as logged out, so logIn will try again.
     */
    public static boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile user = Profile.getCurrentProfile();

        return accessToken != null && accessToken.getDeclinedPermissions().isEmpty() && user != null;
    }

    public static void logOut() {
        // Revokes the app's permissions on the server first, then clears the local session in the
        // response callback even if revocation failed, which is only logged and reported.
        if (isLoggedIn()) {
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse graphResponse) {
                    if (graphResponse.getError() != null) {
                        String message = String.format("Facebook logout error: %s", graphResponse.getError().getErrorMessage());
                        Timber.e(message);
                        Crashlytics.logException(new Exception(message));
                    }
                    Timber.v("Logged out from Facebook");
                    LoginManager.getInstance().logOut();
                }
            });
            request.executeAsync();
        }
    }

    // endregion


    // ---------------------------------------------------
    //	REGION :: INTERFACE
    // ---------------------------------------------------

    public interface FacebookLoginCallbacks {

        void onLoginStarted();
        void onLoginSuccess(String token, Set<String> recentlyDeclineddPermissions);
        void onLoginError(int errorResId);
    }


    /**
     * No-op adapter so callers override only the callbacks they need.
     */
    public static class SimpleFacebookLoginCallbacks implements FacebookLoginCallbacks {

        @Override
        public void onLoginStarted() {}

        @Override
        public void onLoginSuccess(String token, Set<String> recentlyDeclineddPermissions) {}

        @Override
        public void onLoginError(int errorResId) {}
    }

    // ---------------------------------------------------
    //	ENDREGION :: INTERFACE
    // ---------------------------------------------------
}
