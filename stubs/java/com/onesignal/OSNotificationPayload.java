// Stand-in for OneSignal's OSNotificationPayload: d is the push's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    /** additionalData */
    public JSONObject d;

    @Override
    public String toString() {
        return "OSNotificationPayload{additionalData=" + d + "}";
    }
}
