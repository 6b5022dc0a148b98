/*
 * Dagger factory that builds LocationPermissions from a context provider and an app-preferences
 * provider.
 */
package ru.rambler.kassa.sdk.geo.city;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class LocationPermissionsFactory implements Factory<LocationPermissions> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  public LocationPermissionsFactory(
      Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public LocationPermissions get() {
    // Resolves both providers and returns a new instance per call, so each instance fetches its
    // own LocationManager on first use.
    return new LocationPermissions(contextProvider.get(), settingsProvider.get());
  }

  public static LocationPermissionsFactory create(
      Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
    return new LocationPermissionsFactory(contextProvider, settingsProvider);
  }
}
