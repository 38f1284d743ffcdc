/*
 * Holds simple event types: one signals a profile update and carries no data, the other carries
 * the location the local feed should reload for.
 */
package com.peltavio.android.app.yesno.helper;

import com.peltavio.android.app.yesno.model.Location;

public class Events {

    public static class ProfileUpdatedEvent {
    }

    public static class ReloadLocalFeed {

        public Location location;

        public ReloadLocalFeed(Location location) {
            this.location = location;
        }
    }

}
