// Stand-in for OneSignal 3.x (push service): init() keeps the registered received handler and
// sendTag keeps the tags (getSentTags() returns them); nothing is sent.
// A run or test delivers a push as the service would with OneSignal.deliver(additionalData): it
// builds the OSNotification (payload.additionalData = additionalData, display type from inFocusDisplaying),
// calls the handler's notificationReceived(OSNotification) on the calling thread and returns the notification
// (null when no handler is registered).
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    private static final String TAG = "OneSignal";
    private static final Map<String, String> tags = new HashMap<>();

    private static volatile NotificationReceivedHandler receivedHandler;
    private static volatile OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
        Log.i(TAG, "Tag " + key + " = " + value);
    }

    public static Map<String, String> getSentTags() {
        synchronized (tags) {
            return new HashMap<>(tags);
        }
    }

    public static OSNotification deliver(JSONObject additionalData) {
        NotificationReceivedHandler handler = receivedHandler;
        if (handler == null) {
            Log.w(TAG, "No handler registered; push dropped: " + additionalData);
            return null;
        }
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = additionalData;
        switch (displayOption) {
            case None:
                notification.displayType = OSNotification.DisplayType.None;
                break;
            case Notification:
                notification.displayType = OSNotification.DisplayType.Notification;
                break;
            default:
                notification.displayType = OSNotification.DisplayType.InAppAlert;
        }
        handler.notificationReceived(notification);
        return notification;
    }

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {

        private NotificationReceivedHandler handler;
        private OSInFocusDisplayOption option = OSInFocusDisplayOption.InAppAlert;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.option = option;
            return this;
        }

        public void init() {
            receivedHandler = handler;
            displayOption = option;
            Log.i(TAG, "Initialized");
        }
    }
}
