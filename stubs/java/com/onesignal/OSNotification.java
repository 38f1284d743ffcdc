// Stand-in for OneSignal's OSNotification: the payload and the display type, which a
// received handler may change (None: the push is not shown).
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;

    public DisplayType displayType;

    @Override
    public String toString() {
        return "OSNotification{payload=" + payload + ", displayType=" + displayType + "}";
    }

    public enum DisplayType {
        Notification,
        InAppAlert,
        None
    }
}
