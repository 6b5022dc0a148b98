/*
 * Supplies PlaceDao objects to the graph. Each get() takes a DatabaseHelper from its provider and
 * passes it to DaoModule.createPlaceDao through the static providePlaceDao. If that method returns
 * null, providePlaceDao throws a NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;

public final class PlaceDaoFactory implements Factory<PlaceDao> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public PlaceDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public PlaceDao get() {
    return providePlaceDao(module, databaseHelperProvider.get());
  }

  public static PlaceDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new PlaceDaoFactory(module, databaseHelperProvider);
  }

  public static PlaceDao providePlaceDao(DaoModule instance,
      DatabaseHelper databaseHelper) {
    // An SQLException raised while opening the DAO reaches callers here as an unchecked
    // SdkException.
    return Preconditions.checkNotNull(instance.createPlaceDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
