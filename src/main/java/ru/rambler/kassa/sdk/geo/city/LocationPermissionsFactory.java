package ru.rambler.kassa.sdk.geo.city;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

import ru.rambler.kassa.sdk.storage.AppPreferences;

/**
 * Each get() creates a separate instance, so the cached LocationManager isn't shared between
 * instances.
 */
public final class LocationPermissionsFactory implements b_2<LocationPermissions> {
  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> settingsProvider;

  public LocationPermissionsFactory(
      a_2<Context> contextProvider, a_2<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocationPermissions a() {
    return get();
  }

  public LocationPermissions get() {
    // Both dependencies are taken from their providers on every call.
    return new LocationPermissions(contextProvider.a(), settingsProvider.a());
  }

  public static LocationPermissionsFactory create(
      a_2<Context> contextProvider, a_2<AppPreferences> settingsProvider) {
    return new LocationPermissionsFactory(contextProvider, settingsProvider);
  }
}
