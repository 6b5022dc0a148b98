/*
 * Supplies UserDao objects to the graph. Each get() takes a DatabaseHelper from its provider and
 * passes it to DaoModule.createUserDao through the static provideUserDao. If that method returns
 * null, provideUserDao throws a NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.UserDao;

public final class UserDaoFactory implements Factory<UserDao> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public UserDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(module, databaseHelperProvider.get());
  }

  public static UserDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new UserDaoFactory(module, databaseHelperProvider);
  }

  public static UserDao provideUserDao(DaoModule instance,
      DatabaseHelper databaseHelper) {
    // An SQLException raised while opening the DAO reaches callers here as an unchecked
    // SdkException.
    return Preconditions.checkNotNull(instance.createUserDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
