/*
 * Contract for acting on one decoded push notification, given an Android context.
 */
package com.peltavio.android.app.yesno.gcm;

import android.content.Context;

public interface GCMCommand {

    void handle(Context context, PushNotification pushNotification);
}
