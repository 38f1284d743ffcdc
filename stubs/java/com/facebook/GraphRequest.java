// Stand-in for the Facebook SDK's GraphRequest (a sign-in service: nothing is sent). executeAsync()
// answers locally and calls back on the main looper: without a current access token it fails as
// the real service does (code 2500); "/me" answers the signed-in profile; a POST answers a new id
// (and is logged); a DELETE answers success (on "/me/permissions" it ends the sign-in).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class GraphRequest {

    private static final AtomicLong nextId = new AtomicLong(1);

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, response -> {
            if (callback != null) callback.onCompleted(response.getJSONObject(), response);
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The answer is built at once on the calling thread and no network request is made, unlike the
     * Facebook SDK, whose executeAsync sends the request over the network in the background.
     */
    public void executeAsync() {
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(response);
        });
    }

    private GraphResponse answer() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError(2500,
                    "An active access token must be used to query information about the current user."));
        }
        try {
            JSONObject json = new JSONObject();
            String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
            if (httpMethod == HttpMethod.POST) {
                json.put("id", String.valueOf(nextId.getAndIncrement()));
                Log.i("GraphRequest", "POST " + graphPath + " " + parameters);
            } else if (httpMethod == HttpMethod.DELETE) {
                json.put("success", true);
                if (path.equals("me/permissions") && accessToken == AccessToken.getCurrentAccessToken()) {
                    AccessToken.setCurrentAccessToken(null);
                    Profile.setCurrentProfile(null);
                }
            } else if (path.equals("me")) {
                Profile profile = Profile.getCurrentProfile();
                json.put("id", accessToken.getUserId());
                if (profile != null) json.put("name", profile.getName());
            }
            // A GET on any path other than me gives an empty JSON object with no error here, while
            // the real Graph API answers with that node's data or an error.
            return new GraphResponse(json, null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(-1, e.getMessage()));
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
