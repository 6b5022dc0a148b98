/*
 * Stores a CityDetector and a MapHelper into PlaceInfoFragment's package-private fields, which its
 * map callback and route click read.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.map.MapHelper;

public final class PlaceInfoFragmentInjector {

    public static void injectPlacesProvider(PlaceInfoFragment object, CityDetector placesProvider) {
        object.placesProvider = placesProvider;
    }

    public static void injectMapHelper(PlaceInfoFragment object, MapHelper markerHelper) {
        object.markerHelper = markerHelper;
    }
}
