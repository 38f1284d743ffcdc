// Stand-in for Play services' FusedLocationProviderApi. The device's position is a setting: the
// system properties yesno.location.latitude and yesno.location.longitude (no position when either
// is unset). requestLocationUpdates needs a location permission (SecurityException otherwise, as on
// a device) and hands the position to the listener on the main looper while it is registered;
// getLastLocation returns it.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderApi {

    private final Set<LocationListener> listeners = Collections.synchronizedSet(new HashSet<>());

    public Location getLastLocation(GoogleApiClient client) {
        checkPermission(client.getContext());
        return currentLocation();
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        checkPermission(client.getContext());
        listeners.add(listener);
        final Location location = currentLocation();
        if (location != null) {
            // The position is posted once, whatever the request's interval or priority, unlike
            // Play services, which keeps sending updates at about the requested interval until
            // they are removed.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listeners.contains(listener)) listener.onLocationChanged(location);
            });
        }
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        listeners.remove(listener);
        return new PendingResult<>(new Status(0));
    }

    private static void checkPermission(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }
    }

    private static Location currentLocation() {
        String latitude = System.getProperty("yesno.location.latitude");
        String longitude = System.getProperty("yesno.location.longitude");
        if (latitude == null || longitude == null) return null;
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
