/*
 * Answers whether the app may use location and whether any location provider is on, and opens the
 * system screens to change either. Permission counts as granted when coarse or fine access is
 * held, or on Android versions before M, where the runtime request is skipped. Provider checks go
 * through a LocationManager fetched on first use and then reused.
 */
package ru.rambler.kassa.sdk.geo.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import ru.rambler.kassa.sdk.storage.AppPreferences;

@Deprecated
public class LocationPermissions {

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final Context context;
    private final AppPreferences settings;
    private LocationManager locationManager;

    public LocationPermissions(Context context, AppPreferences settings) {
        this.context = context;
        this.settings = settings;
    }

    public boolean isLocationAvailable() {
        // Before API 23 permissions are granted at install time, so the legacy model counts as
        // available without a check.
        return hasLocationPermission() || isLegacyPermissionModel();
    }

    public void enableMyLocation(com.google.android.gms.maps.GoogleMap map, Activity callback) {
        if (isLocationAvailable()) {
            map.setMyLocationEnabled(true);
        } else {
            requestPermissions(callback);
        }
    }

    public void requestPermissions(Activity activity) {
        if (!isLegacyPermissionModel() && !hasLocationPermission()) {
            // The result arrives in the activity's onRequestPermissionsResult under request code
            // 77, which the activity has to match.
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 77);
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // NEW_TASK is needed because the stored context need not be an Activity, and starting an
        // activity from a non-activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isAnyProviderEnabled() {
        boolean gps = isGpsProviderEnabled();
        // Both checks always run, GPS first; either provider being on is enough.
        return isNetworkProviderEnabled() || gps;
    }

    public boolean isNetworkProviderEnabled() {
        return isLocationManagerReady()
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isGpsProviderEnabled() {
        return isLocationManagerReady() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isLegacyPermissionModel() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private boolean hasLocationPermission() {
        boolean fineLocation = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        return fineLocation || coarseLocation;
    }

    private void ensureLocationManager() {
        if (locationManager == null) {
            // getSystemService may return null; the field then stays null and the next check tries
            // again.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private boolean isLocationManagerReady() {
        ensureLocationManager();
        // A missing LocationManager makes both provider checks report false instead of throwing.
        return locationManager != null;
    }
}
