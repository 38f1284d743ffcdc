/*
 * Declares the location lookups used by the locations repository and its sources: one location by
 * id, the group of locations, and a single preferred location, each returned through a callback,
 * plus close.
 */
package com.peltavio.android.app.yesno.repository.locations;

import com.peltavio.android.app.yesno.model.Location;

import java.io.Closeable;
import java.util.List;

public interface LocationsDataSource extends Closeable {
    void loadLocation(int id, LoadLocationCallbacks callbacks);

    void loadLocationsGroup(LoadLocationsGroupCallbacks callbacks);

    void loadMyLocation(LoadMyLocationCallbacks callbacks);

    @Override
    void close();

    interface LoadLocationCallbacks {
        void onLocationLoaded(Location location);
    }

    interface LoadLocationsGroupCallbacks {
        void onLocationsGroupLoaded(List<Location> locations);
    }

    interface LoadMyLocationCallbacks {
        void onLocationLoaded(Location location);
    }
}
