/*
 * Stores the timestamp of the last threads fetch in the private "pref_sync" store. Until a value
 * is set, or after resetSync clears it, the getter returns Config.defaultDate.
 */
package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.common.Config;

public class SyncUtils {

    public static void setThreadsLastFetch(String timestamp) {
        getSyncPreferences().edit().putString("key_threads_last_fetch", timestamp).apply();
    }

    public static String getThreadsLastFetch() {
        return getSyncPreferences().getString("key_threads_last_fetch", Config.defaultDate);
    }

    public static void resetSync() {
        getSyncPreferences().edit().clear().apply();
    }

    private static SharedPreferences getSyncPreferences() {
        return App.getAppContext().getSharedPreferences("pref_sync", Context.MODE_PRIVATE);
    }
}
