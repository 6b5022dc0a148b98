/*
 * Supplies EventDao objects to the graph. Each get() takes a DatabaseHelper from its provider and
 * passes it to DaoModule.createEventDao through the static provideEventDao. If that method returns
 * null, provideEventDao throws a NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.EventDao;

public final class EventDaoFactory implements Factory<EventDao> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public EventDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public EventDao get() {
    return provideEventDao(module, databaseHelperProvider.get());
  }

  public static EventDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new EventDaoFactory(module, databaseHelperProvider);
  }

  public static EventDao provideEventDao(DaoModule instance,
      DatabaseHelper databaseHelper) {
    // An SQLException raised while opening the DAO reaches callers here as an unchecked
    // SdkException.
    return Preconditions.checkNotNull(instance.createEventDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
