/*
 * Wraps one Tracker. create looks it up through the App's component, and trackScreen sets the
 * screen name on that tracker before sending a screen-view hit, so the hit is reported under that
 * name.
 */
package com.peltavio.android.app.yesno.helper;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.peltavio.android.app.yesno.App;

/**
 * Sends screen views to the analytics Tracker that the app component provides.
 */
public class TrackerHelper {

    private final Tracker tracker;

    private TrackerHelper(Tracker tracker) {
        this.tracker = tracker;
    }

    public static TrackerHelper create(Context context) {
        return new TrackerHelper(App.get(context).getAppComponent().getTracker());
    }

    public void trackScreen(String screenName) {
        // Must precede send; the name stays set on this tracker and is attached to its later hits
        // too.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
