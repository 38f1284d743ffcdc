package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;

import com.peltavio.android.app.yesno.App;

import java.io.IOException;

import retrofit2.Response;

import timber.log.Timber;

public class NetworkUtils {

    /**
     * Parses the error body of the server response and returns the body as String if
     * everything went fine, or null otherwise
     */
    @Nullable
    public static String getErrorBody(Response response) {
        String jsonBody = null;

        try {
            // string() reads and consumes the whole body, so it can be called only once per
            // response.
            jsonBody = response.errorBody().string();
        } catch (IOException e) {
            Timber.v(e, "Unable to parse response error");
        }

        return jsonBody;
    }

    public static boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when no network is active as well as when the active one is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
