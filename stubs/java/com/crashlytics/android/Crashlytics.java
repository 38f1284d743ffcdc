// Stand-in for Crashlytics (a Fabric kit): reports, keys and the user id are kept in memory and
// logged through android.util.Log instead of being sent. As with the real kit, the static calls
// only act once Fabric.with has started a Crashlytics kit, and a disabled core keeps nothing.
// getReports() returns the kept reports.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    private final CrashlyticsCore core;
    private final List<Throwable> reports = new ArrayList<>();
    private final Map<String, String> keys = new HashMap<>();
    private String userIdentifier;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    private static Crashlytics active() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) first");
            return null;
        }
        return crashlytics.core != null && crashlytics.core.isDisabled() ? null : crashlytics;
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = active();
        if (crashlytics == null || throwable == null) return;
        synchronized (crashlytics) {
            crashlytics.reports.add(throwable);
        }
        Log.w(TAG, "Non-fatal report (user " + crashlytics.userIdentifier + ", keys " + crashlytics.keys + ")", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Crashlytics crashlytics = active();
        if (crashlytics == null) return;
        crashlytics.userIdentifier = identifier;
        Log.i(TAG, "User identifier: " + identifier);
    }

    public static void setString(String key, String value) {
        Crashlytics crashlytics = active();
        if (crashlytics == null) return;
        synchronized (crashlytics) {
            crashlytics.keys.put(key, value);
        }
        Log.i(TAG, "Key " + key + " = " + value);
    }

    /** The reports kept so far by the started kit (empty before Fabric.with). */
    public static List<Throwable> getReports() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) return new ArrayList<>();
        synchronized (crashlytics) {
            return new ArrayList<>(crashlytics.reports);
        }
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
