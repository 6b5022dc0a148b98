/*
 * Dagger factory that creates a CityRepository from providers for the finder, location
 * permissions, database helper and city DAO.
 */
package ru.rambler.kassa.sdk.geo.city;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;

public final class CityRepositoryFactory implements Factory<CityRepository> {
  private final Provider<CityFinder> cityFinderProvider;

  private final Provider<LocationPermissions> permissionsProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<CityDao> cityDaoProvider;

  public CityRepositoryFactory(
      Provider<CityFinder> cityFinderProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<CityDao> cityDaoProvider) {
    this.cityFinderProvider = cityFinderProvider;
    this.permissionsProvider = permissionsProvider;
    this.databaseProvider = databaseProvider;
    this.cityDaoProvider = cityDaoProvider;
  }

  /**
   * Each call resolves the providers and builds a new repository, passing them in the
   * constructor's order; a listener set on one instance is not shared with others.
   */
  public CityRepository get() {
    return new CityRepository(
        cityFinderProvider.get(),
        permissionsProvider.get(),
        databaseProvider.get(),
        cityDaoProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get().
   */
  public static CityRepositoryFactory create(
      Provider<CityFinder> cityFinderProvider,
      Provider<LocationPermissions> permissionsProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<CityDao> cityDaoProvider) {
    return new CityRepositoryFactory(
        cityFinderProvider, permissionsProvider, databaseProvider, cityDaoProvider);
  }
}
