/*
 * Writes the three dependencies into PlacesMapActivity's package-private fields. They must be set
 * before the map's ready callback runs, because setupMap uses all three.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;
import ru.rambler.kassa.sdk.geo.map.MapHelper;

public final class PlacesMapInjector {

    public static void injectPlacesProvider(PlacesMapActivity object, CityDetector placesProvider) {
        object.placesProvider = placesProvider;
    }

    public static void injectLocationHelper(PlacesMapActivity object, LocationPermissions locationHelper) {
        object.locationHelper = locationHelper;
    }

    public static void injectMapHelper(PlacesMapActivity object, MapHelper markerHelper) {
        object.markerHelper = markerHelper;
    }
}
