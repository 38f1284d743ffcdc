package com.peltavio.android.app.yesno.helper;

import android.app.Activity;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;

import timber.log.Timber;

/**
 * Twitter login through the app's TwitterAuthClient. The host activity must forward
 * onActivityResult to that client, or the login result never arrives.
 */
public class TwitterHelper {

    public static boolean isLoggedIn() {
        return Twitter.getSessionManager().getActiveSession() != null;
    }

    public static void login(Activity activity, final SimpleTwitterLoginCallbacks callbacks) {
        Timber.d("Login to Twitter has started.");
        App.get(activity).getAppComponent().getTwitterAuthClient().authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                if (callbacks != null) callbacks.onLoginSuccess(result.data);
            }

            @Override
            public void failure(TwitterException exception) {
                Timber.e(exception, "Twitter login failed");
                if (callbacks != null) callbacks.onLoginError(R.string.twitter_not_logged_in);
            }
        });
    }

    /**
     * Ends the local session; does nothing when not logged in.
     */
    public static void logout() {
        Twitter.getSessionManager().clearActiveSession();
        Timber.d("Logged out from Twitter");
    }


    // ---------------------------------------------------
    //	REGION :: INTERFACE
    // ---------------------------------------------------

    public abstract static class SimpleTwitterLoginCallbacks {

        public void onLoginSuccess(TwitterSession session) {}

        /**
         * errorResId is a string resource to show.
         */
        public void onLoginError(int errorResId) {}
    }

    // ---------------------------------------------------
    //	ENDREGION :: INTERFACE
    // ---------------------------------------------------
}
