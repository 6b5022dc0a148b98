/*
 * Answers whether location access is granted, requests it from an activity or fragment, and checks
 * whether the network or GPS location provider is on. Below API level M permission counts as
 * granted, so the request methods do nothing there. ensurePermissions combines a stored
 * first-start flag with the rationale check to decide whether asking again makes sense, and
 * openAppSettings opens this app's system details screen. The LocationManager is fetched on the
 * first provider check and cached.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.storage.AppPreferences;

public class LocationPermissions {
    /**
     * Coarse and fine are requested together; holding either one counts as having permission.
     */
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };
    private final AppPreferences permissionStore;
    private final Context context;
    /**
     * Null until the first provider query; it stays null if the system service is unavailable, and
     * then both provider checks return false.
     */
    private LocationManager locationManager;

    public LocationPermissions(Context context, AppPreferences permissionStore) {
        this.context = context;
        this.permissionStore = permissionStore;
    }

    public boolean hasSavedLocation() {
        // Reads app-wide state rather than this instance's context or preferences.
        return AppState.CityProvider.getCity() != null;
    }

    public boolean hasPermission() {
        return hasFineOrCoarsePermission() || isLegacyPermissionModel();
    }

    /**
     * Without permission this only starts a request; the map's location layer is enabled only by a
     * later call after the grant.
     */
    public void enableMyLocation(com.google.android.gms.maps.GoogleMap map, Activity activity) {
        if (hasPermission()) {
            map.setMyLocationEnabled(true);
        } else {
            requestPermission(activity);
        }
    }

    // 77 is the request code for the location permission request.
    public void requestPermission(Activity activity) {
        if (!isLegacyPermissionModel() && !hasFineOrCoarsePermission()) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 77);
        }
    }

    /**
     * The fragment variant delivers the result to the fragment's own callback rather than the
     * activity's.
     */
    public void requestPermission(Fragment fragment) {
        if (!isLegacyPermissionModel() && !hasFineOrCoarsePermission()) {
            fragment.requestPermissions(LOCATION_PERMISSIONS, 77);
        }
    }

    /**
     * A first start always gets true, and marks the first start done. On a later start, false
     * when the check gives false for one of the permissions.
     */
    public boolean ensurePermissions(Activity activity) {
        // Read before marking, so the very first call still sees true.
        boolean isFirstStart = !permissionStore.isFirstStartDone();

        if (isFirstStart) {
            permissionStore.markFirstStartDone();
        }

        for (String permission : LOCATION_PERMISSIONS) {
            // Despite the variable name, this reports whether a rationale should be shown, not
            // whether the permission is held.
            boolean hasThisPermission = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (!isFirstStart && !hasThisPermission) {
                return false;
            }
        }

        return true;
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // NEW_TASK is needed because the start uses the stored Context, which may not be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isLocationEnabled() {
        boolean gpsEnabled = isGpsProviderEnabled();
        boolean networkEnabled = isNetworkProviderEnabled();
        // True when either provider is enabled.
        return networkEnabled || gpsEnabled ? true : false;
    }

    public boolean isNetworkProviderEnabled() {
        return isLocationManagerReady() && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isGpsProviderEnabled() {
        return isLocationManagerReady() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isLegacyPermissionModel() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private boolean hasFineOrCoarsePermission() {
        boolean fineLocation = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocation = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
        return fineLocation || coarseLocation;
    }

    private void ensureLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private boolean isLocationManagerReady() {
        ensureLocationManager();
        return locationManager != null;
    }
}
