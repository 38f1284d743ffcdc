/*
 * Fetches locations around a latitude and longitude pair, passes the nearest one's location ID to
 * OneSignalUtils, and stores all returned locations in Realm. It runs as a job with priority 100
 * that needs network and is kept in the queue's storage. A failed response is logged and ends the
 * run without a retry. Thrown exceptions go to shouldReRunOnThrowable, which backs off from 700 ms
 * or cancels.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.GetLocationsRequest;
import com.peltavio.android.app.yesno.io.response.GetLocationsResponse;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.OneSignalUtils;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class LocationsJob extends BaseJob {

    @Inject
    transient EventBus eventBus;

    @Inject
    transient YesNoAPI api;

    private double latitude;
    private double longitude;

    public LocationsJob(double latitude, double longitude) {
        // Priority 100, above the 1 and 4 used by the other jobs in this package, so the queue
        // runs it ahead of them when several are waiting.
        super(new Params(100)
                .requireNetwork()
                .persist());
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public void onAdded() {
        Timber.v("Job for getting locations added!");
    }

    @Override
    public void inject(AppComponent component) {
        // The component fills both transient fields, eventBus and api.
        component.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.v("Running job for getting locations");

        final Response<GetLocationsResponse> response =
                api.getLocations(new GetLocationsRequest(latitude, longitude)).execute();

        // The null check also covers a null response, and that same value is passed to
        // NetworkUtils.getErrorBody for the log text.
        if (response == null || !response.isSuccessful()) {
            final String msg = String.format("Server error! Lat: %f, Lon: %f\nError: %s",
                    latitude,
                    longitude,
                    NetworkUtils.getErrorBody(response));
            Timber.e(msg);
            Crashlytics.logException(new ServerException(msg));
            onCancel(CancelReason.REACHED_DEADLINE, null);
            return;
        }

        // The nearest location is chosen and passed to OneSignalUtils before the Realm write, so
        // that update happens even if saving fails afterwards.
        final Location location =
                LocationUtils.getNearestLocation(response.body().result);
        if (location != null) {
            OneSignalUtils.updateLocationId(location.getLocationId());
        }

        Timber.i("Saving locations from job");

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                // insertOrUpdate writes the returned result, overwriting stored rows that have the
                // same primary key, without creating managed copies.
                r.insertOrUpdate(response.body()
                        .result);
            });
        } finally {
            realm.close();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int
            maxRunCount) {
        RetryConstraint retryConstraint;
        if (isRetryable(throwable)) {
            retryConstraint = RetryConstraint
                    .createExponentialBackoff(runCount, 700L);
            retryConstraint.setApplyNewDelayToGroup(true);
        } else {
            retryConstraint = RetryConstraint.CANCEL;
        }
        return retryConstraint;
    }
}
