/*
 * Binds DatabaseHelper in the graph. Each get() fetches a Context from its provider and passes it
 * to DaoModule.createDatabaseHelper through the static provideDatabaseHelper, which throws a
 * NullPointerException with a fixed message if null comes back. createDatabaseHelper uses new, so
 * each call of provideDatabaseHelper produces a new helper.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.database.DatabaseHelper;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DaoModule module;

  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(DaoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static DatabaseHelperFactory create(DaoModule module,
      Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(DaoModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
