/*
 * Gets one device location for whatever listener is set. setListener must come first, because
 * requestLocation does nothing while no listener is set. findProvider picks a provider after
 * checking LocationPermissions. requestLocation then answers from the cached fix or waits for one
 * update, and reports every outcome through the listener it captured at call time.
 */
package ru.rambler.kassa.sdk.geo.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import ru.rambler.kassa.sdk.geo.city.LocationPermissions;

/**
 * The device's location: the last known one at once when there is one, else a single update from
 * the network or GPS provider. Without permission or an enabled provider the listener is told it
 * failed.
 */
public class LocationSource {

    private final LocationManager locationManager;
    private final LocationPermissions permissions;
    private Listener listener;

    public LocationSource(Context context, LocationPermissions permissions) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.permissions = permissions;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The lint permission check is silenced; permission is checked at run time through
     * findProvider.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // Kept in a local so that a pending update still reaches this listener even if setListener
        // changes the field later.
        Listener target = listener;
        if (target == null) {
            return;
        }
        String provider = findProvider();
        if (provider == null) {
            target.onLocationFailed();
            return;
        }
        // A cached fix ends the request at once, and no fresh update is asked for.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            target.onLocationChanged(last);
            return;
        }
        // Callbacks run on the main looper, so on this path the listener is called on the main
        // thread.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                target.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                target.onLocationFailed();
            }
        }, Looper.getMainLooper());
    }

    /**
     * Null means no usable provider. Network wins over GPS: with both enabled, the network
     * provider is returned.
     */
    private String findProvider() {
        if (!permissions.isLocationAvailable()) {
            return null;
        }
        if (permissions.isNetworkProviderEnabled()) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (permissions.isGpsProviderEnabled()) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    public interface Listener {
        void onLocationChanged(Location location);

        void onLocationFailed();
    }
}
