/*
 * Dagger factory that builds a CityDetector from four providers, asking each provider for its
 * instance only when a detector is built.
 */
package ru.rambler.kassa.sdk.geo.city;

import dagger.internal.Factory;

import ru.rambler.kassa.sdk.geo.finder.CityFinder;
import ru.rambler.kassa.sdk.geo.location.LocationSource;

import javax.inject.Provider;

public final class CityDetectorFactory implements Factory<CityDetector> {
  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<LocationPermissions> permissionsProvider;

  private final Provider<CityFinder> cityFinderProvider;

  public CityDetectorFactory(
      Provider<CityRepository> cityRepositoryProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<CityFinder> cityFinderProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.permissionsProvider = permissionsProvider;
    this.cityFinderProvider = cityFinderProvider;
  }

  /**
   * Each call constructs a new detector, and the constructor has side effects: it registers
   * listeners on the location source and repository and starts a location request, so every get()
   * repeats them.
   */
  public CityDetector get() {
    return new CityDetector(
        cityRepositoryProvider.get(),
        locationSourceProvider.get(),
        permissionsProvider.get(),
        cityFinderProvider.get());
  }

  /**
   * Static helper equal to the constructor; the providers are kept, not resolved, until get()
   * runs.
   */
  public static CityDetectorFactory create(
      Provider<CityRepository> cityRepositoryProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<CityFinder> cityFinderProvider) {
    return new CityDetectorFactory(
        cityRepositoryProvider,
        locationSourceProvider,
        permissionsProvider,
        cityFinderProvider);
  }
}
