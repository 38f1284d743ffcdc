// Stand-in for OneSignal's OSNotification: d is the payload and e the display type, which a
// received handler may change (None: the push is not shown).
package com.onesignal;

public class OSNotification {

    /** payload */
    public OSNotificationPayload d;

    /** displayType */
    public DisplayType e;

    @Override
    public String toString() {
        return "OSNotification{payload=" + d + ", displayType=" + e + "}";
    }

    public enum DisplayType {
        Notification,
        InAppAlert,
        None
    }
}
