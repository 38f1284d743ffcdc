// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service: nothing is sent): keeps the
// application context it is initialized with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
