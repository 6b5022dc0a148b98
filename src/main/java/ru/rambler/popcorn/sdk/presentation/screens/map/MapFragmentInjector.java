/*
 * Setters for the three package-private dependencies of MapFragment; each must be set before the
 * map arrives, since onMapAvailable and drawMarkers call mapTracker, mapHelper and
 * cinemaRepository.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.presentation.ui.MapRenderer;

public final class MapFragmentInjector {
  public static void injectMapTracker(MapFragment instance, MapRenderer mapTracker) {
    instance.mapTracker = mapTracker;
  }

  public static void injectMapHelper(MapFragment instance, LocationPermissions mapHelper) {
    instance.mapHelper = mapHelper;
  }

  public static void injectCinemaRepository(MapFragment instance, LocationTracker cinemaRepository) {
    instance.cinemaRepository = cinemaRepository;
  }
}
