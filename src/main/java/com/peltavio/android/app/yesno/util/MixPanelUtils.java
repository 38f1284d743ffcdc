/*
 * Sends named analytics events to Mixpanel, with optional properties given as parallel key and
 * value arrays. When Config.loggingEnabled is false, it only logs what would have been sent.
 * Otherwise it checks that the arrays are paired, turns them into a JSONObject and tracks the
 * event through the Mixpanel instance from the app component.
 */
package com.peltavio.android.app.yesno.util;

import com.crashlytics.android.Crashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.exceptions.InternalException;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MixPanelUtils {

    public static String getNetworkStatus() {
        // Reports "online" only when NetworkUtils finds an active, connected network.
        return NetworkUtils.isOnline() ? "online" : "offline";
    }

    /**
     * Tracks an event requiring no custom properties
     *
     * @param eventName - the name of the event
     */

    public static void trackEvent(String eventName) {
        trackEventWithProperties(eventName, null, null);
    }

    public static void trackEventWithProperties(String eventName, String[] keys, String[] values) {
        // The dry run does no pairing checks, so mismatched arrays throw only when logging is
        // enabled.
        if (!Config.loggingEnabled) {
            Timber.i("Dry run enabled. Would have sent hit: %s :: params: %s -> %s", eventName,
                    keys != null ? Arrays.toString(keys) : "[]", values != null ? Arrays.toString(values) : "[]");
        } else {
            final MixpanelAPI mixpanelAPI = App.get(App.getAppContext()).getAppComponent().getMixpanelApi();
            JSONObject eventProperties = null; // null is completely acceptable here

            // Both arrays must be present with equal lengths, or both must be null, which tracks
            // the event with no properties. Any other combination throws IllegalArgumentException
            // before anything is sent.
            if (keys != null && values != null) {
                if (keys.length != values.length) {
                    throw new IllegalArgumentException(String.format("Event: %s :: Number of keys is different from number of values", eventName));
                } else {
                    // add properties to the event
                    eventProperties = buildEventProperties(eventName, keys, values);
                }
            } else if (keys != null || values != null) {
                throw new IllegalArgumentException(String.format("Event: %s :: Passing keys/values but missing corresponding pair", eventName));
            }

            // send the event to Mixpanel

            mixpanelAPI.track(eventName, eventProperties);
        }
    }

    private static JSONObject buildEventProperties(String eventName, String[] keys, String[] values) {
        JSONObject eventPropertiesJson = null;

        try {
            eventPropertiesJson = new JSONObject();

            int valueIndex = 0;

            for (String key : keys) {
                // Pairs keys and values by position, and a repeated key keeps its last value. For
                // example, keys {"a","a"} with values {"1","2"} give {"a":"2"}.
                eventPropertiesJson.put(key, values[valueIndex++]);
            }
        } catch (JSONException e) {
            final String errorMessage = String.format("JSON error! Unable to add properties for event: %s\nError: %s", eventName, e.getLocalizedMessage());

            Timber.e(errorMessage);
            Crashlytics.logException(new InternalException(errorMessage));
            // Discards the partly built object, so the event is still tracked, but with no
            // properties.
            eventPropertiesJson = null;
        }

        return eventPropertiesJson;
    }
}
