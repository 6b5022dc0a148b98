/*
 * Assigns GeoWidget's package-private dependency fields from outside that class; each static
 * setter writes one field of the given widget and does no checks.
 */
package ru.rambler.kassa.sdk.geo.widget;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;

public final class GeoWidgetInjector {
  public static void setLocationSource(GeoWidget target, CityDetector setLocationSource) {
    target.locationSource = setLocationSource;
  }

  public static void setPermissionHelper(GeoWidget target, LocationPermissions setPermissionHelper) {
    target.permissionHelper = setPermissionHelper;
  }

  public static void setSettings(GeoWidget target, CityRepository setSettings) {
    target.settings = setSettings;
  }
}
