/*
 * Supplies CityDao objects to the dependency graph. Each get() takes a DatabaseHelper from its
 * provider and passes it to DaoModule.createCityDao through the static provideCityDao. If that
 * method returns null, provideCityDao throws a NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CityDao;

public final class CityDaoFactory implements Factory<CityDao> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public CityDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CityDao get() {
    return provideCityDao(module, databaseHelperProvider.get());
  }

  public static CityDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new CityDaoFactory(module, databaseHelperProvider);
  }

  public static CityDao provideCityDao(DaoModule instance, DatabaseHelper databaseHelper) {
    // An SQLException raised while opening the DAO reaches callers here as an unchecked
    // SdkException.
    return Preconditions.checkNotNull(instance.createCityDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
