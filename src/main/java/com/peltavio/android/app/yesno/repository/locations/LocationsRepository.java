/*
 * Exposes the locations contract to callers but answers every load from the local Realm source
 * alone. The remote source is held only so that close() shuts it down along with the local one,
 * local first.
 */
package com.peltavio.android.app.yesno.repository.locations;

public class LocationsRepository implements LocationsDataSource {
    private LocationsDataSource localDataSource;
    private LocationsDataSource remoteDataSource;

    /**
     * Package-private, so instances come from the generated factory or from this package.
     */
    LocationsRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public void loadLocation(int id, LoadLocationCallbacks callbacks) {
        localDataSource.loadLocation(id, callbacks);
    }

    @Override
    public void loadLocationsGroup(LoadLocationsGroupCallbacks callbacks) {
        localDataSource.loadLocationsGroup(callbacks);
    }

    @Override
    public void loadMyLocation(LoadMyLocationCallbacks callbacks) {
        localDataSource.loadMyLocation(callbacks);
    }

    @Override
    public void close() {
        localDataSource.close();
        remoteDataSource.close();
    }
}
