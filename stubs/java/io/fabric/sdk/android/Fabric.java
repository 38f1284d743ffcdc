// Stand-in for Fabric (io.fabric.sdk.android): Fabric.with keeps the built instance, and its kits are
// found by class through getKit (each call replaces the kits of an earlier start), which the Crashlytics and Twitter stand-ins use.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static volatile Fabric singleton;

    private final Context context;
    private final Kit[] kits;

    Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Fabric fabric) {
        // Each start of the app (a new Application under Robolectric) starts its own kits.
        singleton = fabric;
        Log.i("Fabric", "Initialized with " + fabric.kits.length + " kits");
        return fabric;
    }

    /**
     * The started kit of the given class, or null before Fabric.with or when it was not given.
     */
    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        if (fabric == null) return null;
        for (Kit kit : fabric.kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits.clone();
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits);
        }
    }
}
