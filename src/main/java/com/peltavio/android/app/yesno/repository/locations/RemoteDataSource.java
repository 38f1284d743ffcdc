/*
 * Remote half of the locations contract, built around the YesNoAPI client given to its
 * constructor; LocationsRepository holds it alongside the Realm source and closes it with that
 * source.
 */
package com.peltavio.android.app.yesno.repository.locations;

import com.peltavio.android.app.yesno.io.YesNoAPI;

public class RemoteDataSource implements LocationsDataSource {
    private YesNoAPI api;

    public RemoteDataSource(YesNoAPI api) {
        this.api = api;
    }

    @Override
    public void loadLocation(int id, LoadLocationCallbacks callbacks) {

    }

    @Override
    public void loadLocationsGroup(LoadLocationsGroupCallbacks callbacks) {

    }

    @Override
    public void loadMyLocation(LoadMyLocationCallbacks callbacks) {

    }

    @Override
    public void close() {

    }
}
