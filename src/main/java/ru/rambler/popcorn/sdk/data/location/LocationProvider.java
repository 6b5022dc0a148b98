package ru.rambler.popcorn.sdk.data.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.l;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.d_2;
import com.google.android.gms.location.e_2;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;

/**
 * Sends the last known location first, then periodic updates, to the callback. setCallback must be
 * called before connect. Connection failures and deliveries use callback without a null check.
 */
public class LocationProvider implements f_2.b_2, f_2.c_2, d_2 {
    private final LocationPermissions permissionChecker;
    private final Context context;
    private LocationRequest locationRequest;
    private f_2 apiClient;
    private LocationCallback callback;

    public LocationProvider(Context context, LocationPermissions permissionChecker) {
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void connect() {
        // apiClient and locationRequest are built lazily here, so calling checkLocationSettings
        // before connect passes null for both.
        if (apiClient == null) {
            buildApiClient();
        }
        if (apiClient.j()) {
            apiClient.h();
        }
        else {
            apiClient.e();
        }
    }

    @Override
    @SuppressWarnings({"MissingPermission"})
    public void onConnected(Bundle connectionHint) {
        // The permission check happens inside both helpers, which is why the lint warning is
        // suppressed.
        requestLastLocation();
        startLocationUpdates();
    }

    public void checkLocationSettings(l<LocationSettingsResult> callback) {
        LocationSettingsRequest.a_2 builder =
                new LocationSettingsRequest.a_2()
                        .a(locationRequest)
                        .a(true);
        e_2.d
                .a(apiClient, builder.a())
                .a(callback);

        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        callback.onLocationUnavailable();
    }

    @Override
    public void a(Location location) {
        deliverLocation(location);
    }

    @SuppressWarnings({"MissingPermission"})
    private void requestLastLocation() {
        if (permissionChecker.hasPermission()) {
            Location location = e_2.b.a(apiClient);
            // A missing last location is ignored rather than reported as unavailable, so the
            // callback waits for the first update.
            if (location != null) {
                deliverLocation(location);
            }
        }
    }

    /**
     * Synchronized so that a last-location delivery and an update delivery never run the callback
     * concurrently on this instance.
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
        if (permissionChecker.hasPermission() && apiClient.j()) {
            e_2.b.a(apiClient, locationRequest, this);
        }
    }

    private void buildApiClient() {
        // Balanced accuracy, updates every 10 minutes (at most once a minute), after moving 1000 m
        locationRequest = LocationRequest.a();
        locationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.a(600000L);
        locationRequest.b(60000L);
        locationRequest.a(1000.0F);

        apiClient = new f_2.a_2(context)
                .a(e_2.a)
                .a((f_2.b_2) this)
                .a((f_2.c_2) this)
                .b();
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);
        void onLocationUnavailable();
    }
}
