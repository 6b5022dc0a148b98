/*
 * Supplies the TicketDao2 binding from three upstream providers: get() resolves a DatabaseHelper,
 * a PlaceDao and an EventDao and passes them, in that order, to DaoModule.createTicketDao. The
 * declared Provider types, not the field names, show which value feeds which argument.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;

public final class DatabaseFactory implements Factory<TicketDao2> {
    private final DaoModule databaseModule;
    private final Provider<DatabaseHelper> helperProvider;
    /**
     * Yields the PlaceDao, passed as the second argument to createTicketDao.
     */
    private final Provider<PlaceDao> tableProvider;
    /**
     * Yields the EventDao, passed as the third argument to createTicketDao.
     */
    private final Provider<EventDao> cacheProvider;

    public DatabaseFactory(
            DaoModule databaseModule,
            Provider<DatabaseHelper> helperProvider,
            Provider<PlaceDao> tableProvider,
            Provider<EventDao> cacheProvider) {
        this.databaseModule = databaseModule;
        this.helperProvider = helperProvider;
        this.tableProvider = tableProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override public TicketDao2 get() {
        // Java evaluates arguments left to right, so the helper is resolved before either DAO, and
        // a provider that throws stops the later ones from being called.
        return provideDatabase(databaseModule, helperProvider.get(), tableProvider.get(), cacheProvider.get());
    }

    public static DatabaseFactory create(
            DaoModule databaseModule,
            Provider<DatabaseHelper> helperProvider,
            Provider<PlaceDao> tableProvider,
            Provider<EventDao> cacheProvider) {
        return new DatabaseFactory(databaseModule, helperProvider, tableProvider, cacheProvider);
    }

    /**
     * Static entry point for direct calls; a null DAO from the module throws NullPointerException
     * with this message.
     */
    public static TicketDao2 provideDatabase(DaoModule instance, DatabaseHelper helper, PlaceDao table, EventDao cache) {
        return Preconditions.checkNotNull(instance.createTicketDao(helper, table, cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
