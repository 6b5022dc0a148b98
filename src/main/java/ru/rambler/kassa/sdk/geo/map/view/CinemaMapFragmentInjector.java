/*
 * Assigns the package-private dependency fields of CinemaMapFragment from outside that class; each
 * static setter writes one field of the given fragment and does no checks.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;
import ru.rambler.kassa.sdk.geo.map.MapHelper;

public final class CinemaMapFragmentInjector {
  public static void setLocationSource(CinemaMapFragment target, CityDetector setLocationSource) {
    target.locationSource = setLocationSource;
  }

  public static void setPermissionHelper(CinemaMapFragment target,
      LocationPermissions setPermissionHelper) {
    target.permissionHelper = setPermissionHelper;
  }

  public static void setMapRenderer(CinemaMapFragment target, MapHelper setMapRenderer) {
    target.mapRenderer = setMapRenderer;
  }
}
