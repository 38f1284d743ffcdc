/*
 * Builds the Fabric SDK objects. provideCrashlytics and provideTwitter each create one kit, and
 * provideFabric registers both kits on a Fabric instance for the given Context.
 * provideTwitterAuthClient returns a new client. No fields are held, so each call returns new
 * objects.
 */
package com.peltavio.android.app.yesno.di.module;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.fabric.sdk.android.Fabric;

public class FabricModule {

    public FabricModule() {

    }

    public Fabric provideFabric(Context context, Crashlytics crashlytics, Twitter twitter) {
        return new Fabric.Builder(context).kits(crashlytics, twitter).build();
    }

    public TwitterAuthClient provideTwitterAuthClient() {
        return new TwitterAuthClient();
    }

    public Twitter provideTwitter() {
        TwitterAuthConfig config = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        return new Twitter(config);
    }

    public Crashlytics provideCrashlytics() {
        // disabled(false) keeps crash reporting on; the core is then attached to the Crashlytics
        // kit built below.
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        return new Crashlytics.Builder()
                .core(core)
                .build();
    }

}
