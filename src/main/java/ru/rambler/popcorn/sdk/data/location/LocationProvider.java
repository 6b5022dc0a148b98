/*
 * Gets the device location through Google Play services' fused provider and passes it to a single
 * LocationCallback. connect() builds the GoogleApiClient and the LocationRequest on first use. On
 * connection the last known fix is delivered at once, then periodic updates are subscribed with
 * this object as listener, and each update goes through deliverLocation. A failed connection
 * reports the location as unavailable, and a suspended one triggers a new connect. Location calls
 * are only made when the permission checker allows them.
 */
package ru.rambler.popcorn.sdk.data.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;

public class LocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private final LocationPermissions permissionChecker;
    private final Context context;
    /**
     * Created together with apiClient in buildApiClient, so both stay null until connect() has run
     * once.
     */
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    /**
     * Must be set before connect(): onConnectionFailed and deliverLocation call it without a null
     * check.
     */
    private LocationCallback callback;

    public LocationProvider(Context context, LocationPermissions permissionChecker) {
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * If the client is already connected it is reconnected rather than connected again, which
     * makes onConnected run again and re-deliver the last location.
     */
    public void connect() {
        if (apiClient == null) {
            buildApiClient();
        }
        if (apiClient.isConnected()) {
            apiClient.reconnect();
        }
        else {
            apiClient.connect();
        }
    }

    @Override
    @SuppressWarnings({"MissingPermission"})
    public void onConnected(Bundle connectionHint) {
        requestLastLocation();
        startLocationUpdates();
    }

    /**
     * setAlwaysShow(true) makes Play services show the settings dialog without a "never" choice.
     * The result goes to the passed callback, not to the LocationCallback field, and updates are
     * started again after the check.
     */
    public void checkLocationSettings(ResultCallback<LocationSettingsResult> callback) {
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .setAlwaysShow(true);
        LocationServices.SettingsApi
                .checkLocationSettings(apiClient, builder.build())
                .setResultCallback(callback);

        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Goes through connect(), so the existing client is reused and not rebuilt.
        connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        callback.onLocationUnavailable();
    }

    @Override
    public void onLocationChanged(Location location) {
        deliverLocation(location);
    }

    @SuppressWarnings({"MissingPermission"})
    private void requestLastLocation() {
        if (permissionChecker.hasPermission()) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                deliverLocation(location);
            }
        }
    }

    /**
     * Synchronized so deliveries from getLastLocation and from the update listener reach the
     * callback one at a time.
     */
    private synchronized void deliverLocation(Location location) {
        if (location != null) {
            callback.onLocationReceived(location);
        }
        else {
            callback.onLocationUnavailable();
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void startLocationUpdates() {
        // Both checks are needed: without permission the request would fail, and before the client
        // connects it cannot take a request; onConnected calls this again once connected.
        if (permissionChecker.hasPermission() && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    private void buildApiClient() {
        // Balanced accuracy, updates every 10 minutes (at most once a minute), after moving 1000 m
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(600000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(1000.0F);

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();
    }

    /**
     * Implemented by the caller; the provider delivers either a Location or an "unavailable"
     * signal through it.
     */
    public interface LocationCallback {
        void onLocationReceived(Location location);
        void onLocationUnavailable();
    }
}
