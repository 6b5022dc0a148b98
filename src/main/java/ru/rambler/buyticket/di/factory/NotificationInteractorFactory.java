/*
 * Dagger factory for NotificationInteractor: each get() resolves a TicketDao and passes it to
 * AppModule's provideInteractor. TicketDao is the type TicketDaoFactory builds from a Context and
 * an AppDatabase.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.interactor.NotificationInteractor;
import ru.rambler.buyticket.storage.TicketDao;

/**
 * Supplies the session-reminder interactor.
 */
public final class NotificationInteractorFactory implements Factory<NotificationInteractor> {
    private final AppModule module;

    /**
     * Resolved anew on every get(); the factory itself keeps no TicketDao.
     */
    private final Provider<TicketDao> repositoryProvider;

    public NotificationInteractorFactory(AppModule module, Provider<TicketDao> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationInteractor get() {
        return provide(module, repositoryProvider.get());
    }

    public static NotificationInteractorFactory create(AppModule module, Provider<TicketDao> repositoryProvider) {
        return new NotificationInteractorFactory(module, repositoryProvider);
    }

    /**
     * A null interactor from the module fails here with NullPointerException.
     */
    public static NotificationInteractor provide(AppModule instance, TicketDao repository) {
        return Preconditions.checkNotNull(instance.provideInteractor(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
