/*
 * Dagger factory that makes a LocationProvider. It reads the Context and LocationPermissions from
 * their Providers on each call, so any scoping of those values is up to how those Providers are
 * bound.
 */
package ru.rambler.popcorn.sdk.data.location;

import android.content.Context;

import dagger.internal.Factory;

import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;

/**
 * Each get() call reads both providers again and returns a new LocationProvider.
 */
public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<LocationPermissions> permissionCheckerProvider;

  public LocationProviderFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LocationPermissions> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public LocationProvider get() {
    // Nothing is cached, so two injections get two separate providers, each with its own
    // GoogleApiClient after connect().
    return new LocationProvider(
        contextProvider.get(),
        permissionCheckerProvider.get());
  }

  public static LocationProviderFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LocationPermissions> permissionCheckerProvider) {
    return new LocationProviderFactory(contextProvider, permissionCheckerProvider);
  }
}
