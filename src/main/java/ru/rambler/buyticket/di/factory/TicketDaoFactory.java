/*
 * Dagger factory for TicketDao: each get() resolves a Context and then an AppDatabase and hands
 * both to AppModule's provideRepository, so the DAO receives the database together with a Context.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.rambler.buyticket.data.database.AppDatabase;
import ru.rambler.buyticket.storage.TicketDao;

/**
 * Supplies the store and scheduler of session reminders.
 */
public final class TicketDaoFactory implements Factory<TicketDao> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Resolved after the Context on every get(); DatabaseFactory also produces this type from a
     * Context.
     */
    private final Provider<AppDatabase> databaseProvider;

    public TicketDaoFactory(AppModule module, Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TicketDao get() {
        return provide(module, contextProvider.get(), databaseProvider.get());
    }

    public static TicketDaoFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider) {
        return new TicketDaoFactory(module, contextProvider, databaseProvider);
    }

    /**
     * Static path for callers holding both objects; a null from provideRepository throws
     * NullPointerException with the message below.
     */
    public static TicketDao provide(AppModule instance, Context context, AppDatabase database) {
        return Preconditions.checkNotNull(instance.provideRepository(context, database),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
