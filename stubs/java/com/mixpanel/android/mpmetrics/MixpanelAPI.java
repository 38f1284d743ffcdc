// Stand-in for Mixpanel's MixpanelAPI: one instance per project token; tracked events are kept in
// memory and logged through android.util.Log instead of being sent. getTrackedEvents() lists them.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    private final String token;
    private final List<String> trackedEvents = new ArrayList<>();

    MixpanelAPI(String token) {
        this.token = token;
    }

    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (instances) {
            MixpanelAPI instance = instances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(token);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public void track(String eventName, JSONObject properties) {
        String event = properties == null ? eventName : eventName + " " + properties;
        synchronized (trackedEvents) {
            trackedEvents.add(event);
        }
        Log.i("Mixpanel", "[" + token + "] track " + event);
    }

    /** Each tracked event as its name, followed by its properties when it has any. */
    public List<String> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }
}
