/*
 * Dagger factory for LocationSource: it holds providers for the Context and the
 * LocationPermissions, and each get() asks both for a value and builds a new source.
 */
package ru.rambler.kassa.sdk.geo.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.geo.city.LocationPermissions;

public final class LocationSourceFactory implements Factory<LocationSource> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationPermissions> permissionsProvider;

  public LocationSourceFactory(Provider<Context> contextProvider, Provider<LocationPermissions> permissionsProvider) {
    this.contextProvider = contextProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public LocationSource get() {
    // Each instance has its own listener slot, so a listener set on one source is not seen by
    // another.
    return new LocationSource(contextProvider.get(), permissionsProvider.get());
  }

  public static LocationSourceFactory create(Provider<Context> contextProvider,
      Provider<LocationPermissions> permissionsProvider) {
    return new LocationSourceFactory(contextProvider, permissionsProvider);
  }
}
