package ru.rambler.kassa.sdk.geo.city;

import b.a.b_2;

import javax.a.a_2;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;

/**
 * Each get() returns a separate repository. A listener set on one instance is not seen by
 * instances from other calls.
 */
public final class CityRepositoryFactory implements b_2<CityRepository> {
  private final a_2<CityFinder> cityFinderProvider;

  private final a_2<LocationPermissions> permissionsProvider;

  private final a_2<DatabaseHelper> databaseProvider;

  private final a_2<CityDao> cityDaoProvider;

  public CityRepositoryFactory(
      a_2<CityFinder> cityFinderProvider,
      a_2<LocationPermissions> permissionsProvider,
      a_2<DatabaseHelper> databaseProvider,
      a_2<CityDao> cityDaoProvider) {
    this.cityFinderProvider = cityFinderProvider;
    this.permissionsProvider = permissionsProvider;
    this.databaseProvider = databaseProvider;
    this.cityDaoProvider = cityDaoProvider;
  }

  @Override
  public CityRepository a() {
    return get();
  }

  /**
   * All four dependencies are taken from their providers on every call.
   */
  public CityRepository get() {
    return new CityRepository(
        cityFinderProvider.a(),
        permissionsProvider.a(),
        databaseProvider.a(),
        cityDaoProvider.a());
  }

  public static CityRepositoryFactory create(
      a_2<CityFinder> cityFinderProvider,
      a_2<LocationPermissions> permissionsProvider,
      a_2<DatabaseHelper> databaseProvider,
      a_2<CityDao> cityDaoProvider) {
    return new CityRepositoryFactory(
        cityFinderProvider, permissionsProvider, databaseProvider, cityDaoProvider);
  }
}
