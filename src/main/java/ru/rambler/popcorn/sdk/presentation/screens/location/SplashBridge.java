package ru.rambler.popcorn.sdk.presentation.screens.location;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;

/**
 * Assigns the package-private fields. locationClient must be set before showPermissionRationale calls
 * checkSettings on it.
 */
public final class SplashBridge {

    public static void setLocationClient(SplashFragment  splashFragment, LocationTracker locationClient) {
        splashFragment.locationClient = locationClient;
    }

    public static void setStorage(SplashFragment  splashFragment, LocationPermissions storage) {
        splashFragment.storage = storage;
    }
}
