/*
 * Supplies the CardStorage DAO, which is bound to the StoredCard entity. Each get() takes a
 * DatabaseHelper from its provider and passes it to DaoModule.createStoredCardDao through the
 * static provideStoredCardDao. If that method returns null, provideStoredCardDao throws a
 * NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CardStorage;

public final class StoredCardDaoFactory implements Factory<CardStorage> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public StoredCardDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CardStorage get() {
    return provideStoredCardDao(module, databaseHelperProvider.get());
  }

  public static StoredCardDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new StoredCardDaoFactory(module, databaseHelperProvider);
  }

  public static CardStorage provideStoredCardDao(DaoModule instance,
      DatabaseHelper databaseHelper) {
    // An SQLException raised while opening the DAO reaches callers here as an unchecked
    // SdkException.
    return Preconditions.checkNotNull(instance.createStoredCardDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
