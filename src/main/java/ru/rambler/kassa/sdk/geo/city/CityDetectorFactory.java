package ru.rambler.kassa.sdk.geo.city;

import b.a.b_2;

import ru.rambler.kassa.sdk.geo.finder.CityFinder;
import ru.rambler.kassa.sdk.geo.location.LocationSource;

import javax.a.a_2;

/**
 * Every get() builds a separate detector. Each one attaches its own listener to the location
 * source and the repository.
 */
public final class CityDetectorFactory implements b_2<CityDetector> {
  private final a_2<CityRepository> cityRepositoryProvider;

  private final a_2<LocationSource> locationSourceProvider;

  private final a_2<LocationPermissions> permissionsProvider;

  private final a_2<CityFinder> cityFinderProvider;

  public CityDetectorFactory(
      a_2<CityRepository> cityRepositoryProvider,
      a_2<LocationSource> locationSourceProvider,
      a_2<LocationPermissions> permissionsProvider,
      a_2<CityFinder> cityFinderProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.permissionsProvider = permissionsProvider;
    this.cityFinderProvider = cityFinderProvider;
  }

  /**
   * Delegates to get(), so both entry points produce a fresh instance.
   */
  @Override
  public CityDetector a() {
    return get();
  }

  /**
   * Construction starts work at once: the saved city is loaded and a location request is sent
   * before this returns.
   */
  public CityDetector get() {
    return new CityDetector(
        cityRepositoryProvider.a(),
        locationSourceProvider.a(),
        permissionsProvider.a(),
        cityFinderProvider.a());
  }

  public static CityDetectorFactory create(
      a_2<CityRepository> cityRepositoryProvider,
      a_2<LocationSource> locationSourceProvider,
      a_2<LocationPermissions> permissionsProvider,
      a_2<CityFinder> cityFinderProvider) {
    return new CityDetectorFactory(
        cityRepositoryProvider,
        locationSourceProvider,
        permissionsProvider,
        cityFinderProvider);
  }
}
