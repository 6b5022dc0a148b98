/*
 * Builds the session-notification graph from an AppModule alone: context, then Room database, then
 * TicketDao, then NotificationInteractor. Every link is wrapped in DoubleCheck, so one component
 * instance creates each object at most once, on first use. As a result the service and
 * getInteractor receive the same interactor.
 */
package ru.rambler.buyticket.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.interactor.NotificationInteractor;
import ru.rambler.buyticket.data.SessionNotificationJobIntentService;
import ru.rambler.buyticket.data.SessionNotificationJobIntentServiceInjector;
import ru.rambler.buyticket.data.database.AppDatabase;
import ru.rambler.buyticket.di.factory.AppContextFactory;
import ru.rambler.buyticket.di.factory.AppModule;
import ru.rambler.buyticket.di.factory.DatabaseFactory;
import ru.rambler.buyticket.di.factory.NotificationInteractorFactory;
import ru.rambler.buyticket.di.factory.TicketDaoFactory;
import ru.rambler.buyticket.storage.TicketDao;

public final class SessionNotificationComponentImpl implements SessionNotificationComponent {
  private Provider<Context> contextProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<TicketDao> repositoryProvider;

  private Provider<NotificationInteractor> interactorProvider;

  /**
   * Unlike PaymentComponentImpl, this keeps no field for the module; the factories created in
   * initialize hold it.
   */
  private SessionNotificationComponentImpl(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives providers assigned on earlier lines, so this order must be kept; moving
   * a line up would pass a null provider.
   */
  private void initialize(final AppModule appModuleParam) {
    this.contextProvider = DoubleCheck.provider(AppContextFactory.create(appModuleParam));
    // The database is built only on the first get through this provider, and a second component
    // instance would build its own AppDatabase object.
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(appModuleParam, contextProvider));
    this.repositoryProvider = DoubleCheck.provider(TicketDaoFactory.create(appModuleParam, contextProvider, databaseProvider));
    this.interactorProvider = DoubleCheck.provider(NotificationInteractorFactory.create(appModuleParam, repositoryProvider));
  }

  @Override
  public void inject(SessionNotificationJobIntentService service) {
    injectService(service);
  }

  @Override
  public NotificationInteractor getInteractor() {
    return interactorProvider.get();
  }

  private SessionNotificationJobIntentService injectService(SessionNotificationJobIntentService instance) {
    // Fetches through the same scoped provider as getInteractor, so an injection does not create a
    // new interactor.
    SessionNotificationJobIntentServiceInjector.injectInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public Builder module(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SessionNotificationComponent build() {
      // Throws IllegalStateException if module was never set.
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new SessionNotificationComponentImpl(module);
    }
  }
}
