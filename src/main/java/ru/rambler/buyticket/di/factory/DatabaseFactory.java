/*
 * Dagger factory for AppDatabase, built by AppModule rather than AppModule2: get() fetches a
 * Context and passes it to provideDatabase.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.rambler.buyticket.data.database.AppDatabase;

/**
 * Supplies the database of session reminders.
 */
public final class DatabaseFactory implements Factory<AppDatabase> {
    private final AppModule module;

    /**
     * This factory's type matches the AppDatabase provider that TicketDaoFactory takes.
     */
    private final Provider<Context> contextProvider;

    public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return provide(module, contextProvider.get());
    }

    public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    /**
     * checkNotNull turns a null database from the module into a NullPointerException with the
     * message below.
     */
    public static AppDatabase provide(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideDatabase(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
