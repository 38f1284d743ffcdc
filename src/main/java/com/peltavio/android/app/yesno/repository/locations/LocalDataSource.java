/*
 * Answers location queries from Realm. Single-location lookups run synchronously and call back
 * before returning, while the group load is an asynchronous query reported when its listener
 * fires. The preferred location comes from the stored last location id, falling back to stored
 * locations flagged inLocation. The Realm instance is owned here and closed by close().
 */
package com.peltavio.android.app.yesno.repository.locations;

import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import timber.log.Timber;

class LocalDataSource implements LocationsDataSource {
    private Realm realm;
    private RealmResults<Location> locationResults;

    LocalDataSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void loadLocation(int id, LoadLocationCallbacks callbacks) {
        RealmQuery<Location> query = realm.where(Location.class);

        query.equalTo("locationId", id);

        // Null when no stored location has this id, and the callback receives that null.
        Location location = query.findFirst();

        callbacks.onLocationLoaded(location);
    }

    @Override
    public void loadLocationsGroup(LocationsDataSource.LoadLocationsGroupCallbacks callbacks) {
        // Selects only locations flagged inLocation, sorted by parentId ascending; the field keeps
        // the query referenced while its listener waits.
        locationResults = realm.where(Location.class)
                .equalTo("inLocation", true)
                .findAllSortedAsync("parentId", Sort.ASCENDING);

        locationResults.addChangeListener(new RealmChangeListener<RealmResults<Location>>() {
            @Override
            public void onChange(RealmResults<Location> element) {
                Timber.d("Found %d locations of my group", element.size());

                callbacks.onLocationsGroupLoaded(element);

                // Deliver the results once, then stop listening
                element.removeChangeListener(this);
            }
        });
    }

    @Override
    public void loadMyLocation(LoadMyLocationCallbacks callbacks) {
        RealmQuery<Location> query = realm.where(Location.class);
        long myLocationId = AccountUtils.getLastLocationId();

        // -1 means no last location is stored.
        if (myLocationId != -1) {
            query.equalTo("locationId", myLocationId);
            Location location = query.findFirst();

            callbacks.onLocationLoaded(location);
        } else {
            // Prefers a flagged location that has a parentId, then any flagged location; if none
            // is stored, the callback gets null.
            query.equalTo("inLocation", true)
                    .isNotNull("parentId");
            Location myLocation = query.findFirst();

            if (myLocation != null)
                callbacks.onLocationLoaded(myLocation);
            else
                callbacks.onLocationLoaded(realm.where(Location.class).equalTo("inLocation", true).findFirst());
        }
    }

    @Override
    public void close() {
        if (realm != null && !realm.isClosed()) {
            Timber.w("Locations local - closing realm instance");
            realm.close();
        }
    }
}
