package ru.rambler.popcorn.sdk.data.location;

import android.content.Context;

import b.a.b_2;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;

/**
 * Each a() call reads both providers again and returns a new LocationProvider.
 */
public final class LocationProviderFactory implements b_2<LocationProvider> {
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<LocationPermissions> permissionCheckerProvider;

  public LocationProviderFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<LocationPermissions> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public LocationProvider a() {
    return new LocationProvider(
        contextProvider.a(),
        permissionCheckerProvider.a());
  }

  /**
   * Static counterpart of the constructor, for callers that build the factory without new.
   */
  public static LocationProviderFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<LocationPermissions> permissionCheckerProvider) {
    return new LocationProviderFactory(contextProvider, permissionCheckerProvider);
  }
}
