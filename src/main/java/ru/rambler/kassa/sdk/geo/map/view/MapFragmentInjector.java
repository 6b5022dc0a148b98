/*
 * Setters that fill MapFragment's package-private fields from outside the class; each one
 * overwrites its field without a check, so passing null clears it.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.map.MapHelper;

public final class MapFragmentInjector {

    public static void setLocationSource(MapFragment instance, CityDetector locationSource) {
        instance.locationSource = locationSource;
    }

    public static void setMapRenderer(MapFragment instance, MapHelper mapRenderer) {
        instance.mapRenderer = mapRenderer;
    }
}
