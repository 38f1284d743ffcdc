/*
 * Obtains a single device location through Google Play services and turns it into a background
 * LocationsJob. One static instance is built by initialize, then start connects the API client and
 * onConnected requests high-accuracy updates. The first non-null location stops the updates,
 * disconnects the client and queues the job. Connection and settings problems are resolved through
 * the most recent activity passed to start, which is held weakly. start also launches a background
 * service if it is not already running.
 */
package com.peltavio.android.app.yesno.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.job.LocationsJob;
import com.peltavio.android.app.yesno.util.Utils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class LocationProvider implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>,
        LocationListener {

    /**
     * Package-visible so the generated injector can set it; filled at the start of setUpClient.
     */
    JobManager jobManager;

    private static LocationProvider instance;

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Guards onConnectionFailed so only one resolution is started until the client connects again.
     */
    private boolean resolutionInProgress = false;
    /**
     * True from a successful update request until the first location arrives; start uses it to
     * decide whether to connect again.
     */
    private boolean locationUpdatesActive = false;
    /**
     * Replaced on each start call and cleared once a location is received.
     */
    private WeakReference<Activity> activityRef;


    /**
     * Must run before start; later calls do nothing, so the client keeps the context passed the
     * first time.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new LocationProvider();
            instance.setUpClient(context);
        }
    }

    public static synchronized void start(Activity activity) {
        if (instance == null)
            throw new IllegalStateException("Provider not initialized! You must call LocationProvider.initialize(Context) on Application level!");

        // Skips reconnecting while updates are already running, but the service check below still
        // runs on every call.
        if (!isActive())
            instance.startConnecting(activity);

        if (!Utils.isServiceRunning(activity, VenPathService.class))
            activity.startService(new Intent(activity, VenPathService.class));
    }

    public static synchronized boolean isActive() {
        return instance != null && instance.locationUpdatesActive;
    }

    private LocationProvider() {}

    private void setUpClient(Context context) {
        // Injection comes first so jobManager is set before any location can arrive.
        App.get(context).getAppComponent().inject(this);

        apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
                                                        .addOnConnectionFailedListener(this)
                                                        .addApi(LocationServices.API)
                                                        .build();

        locationRequest = LocationRequest.create();
        // Requests a fix every 3 s, or as often as every 1 s, though only the first fix is used.
        locationRequest.setInterval(3000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(this);
    }

    private void startConnecting(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // An already connected client goes straight to requesting updates; otherwise onConnected
        // does that once the connection is made.
        if (apiClient.isConnected())
            startLocationUpdates();
        else
            apiClient.connect();
    }


    // region Callbacks

    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection ends any resolution in progress, so a later failure may start a
        // new one.
        resolutionInProgress = false;
        try {
            startLocationUpdates();
        } catch (SecurityException e) {
            Timber.w("Permission for location is not granted.");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // With a live activity it either starts the resolution or shows the Play services error
        // dialog; without one it simply reconnects.
        if (!resolutionInProgress) {
            if (activityRef.get() != null) {
                if (connectionResult.hasResolution()) {
                    try {
                        resolutionInProgress = true;
                        connectionResult.startResolutionForResult(activityRef.get(), 9000);
                    } catch (IntentSender.SendIntentException e) {
                        apiClient.connect();
                    }
                } else GoogleApiAvailability.getInstance().getErrorDialog(activityRef.get(), connectionResult.getErrorCode(), 9000).show();
            } else {
                // retry
                apiClient.connect();
            }
        }
    }

    private void startLocationUpdates() {
        // If the client has dropped, it reconnects and relies on onConnected to call this again.
        if (apiClient.isConnected()) {
            if (!locationUpdatesActive) {
                try {
                    Timber.i("Starting location updates");
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                    // Set only after the request succeeds. A SecurityException leaves updates
                    // inactive, so start() will request them again.
                    locationUpdatesActive = true;
                } catch (SecurityException e) {
                    Timber.w("Permission for location is not granted.");
                }
            }
        } else {
            Timber.w("Location updates launch failed! Reconnecting...");
            apiClient.connect();
        }
    }

    private void stopLocationUpdates() {
        if (locationUpdatesActive) {
            Timber.i("Stopping location updates");
            // Updates are removed before disconnecting, because removal goes through the connected
            // client.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            locationUpdatesActive = false;

            // Additional cleanup
            apiClient.disconnect();
            // Once the activity reference is cleared, a later connection failure reconnects
            // instead of showing UI, until start supplies an activity again.
            activityRef.clear();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // One location got, stop location updates and launch the job
        if (location != null) {
            stopLocationUpdates();
            Timber.v("Location acquired. Adding job to retrieve locations");
            jobManager.addJobInBackground(new LocationsJob(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // Only RESOLUTION_REQUIRED acts, by opening the system settings dialog through the stored
        // activity; the other codes are just logged.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Timber.v("LocationSettingsStatusCode:: SUCCESS");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Timber.d("LocationSettingsStatusCode:: RESOLUTION_REQUIRED");
                try {
                    if (activityRef.get() != null)
                        status.startResolutionForResult(activityRef.get(), 9001);
                } catch (IntentSender.SendIntentException e) {
                    // resolution could not be started, nothing else to do
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Timber.v("LocationSettingsStatusCode:: SETTINGS_CHANGE_UNAVAILABLE");
                break;
        }
    }
    // endregion

}
