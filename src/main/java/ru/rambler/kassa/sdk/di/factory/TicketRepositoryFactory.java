/*
 * Supplies TicketStore. Each get() resolves a DatabaseHelper and an ApiMapper and passes them to
 * SdkModule.provideLocalSource through the static provideTicketRepository. If that method returns
 * null, provideTicketRepository throws a NullPointerException with a fixed message.
 * PaymentSettingsFactory takes a value of this type through its ticketRepositoryProvider.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

public final class TicketRepositoryFactory implements Factory<TicketStore> {
  private final SdkModule module;

  /**
   * Same DatabaseHelper binding type that the DAO factories in this package consume.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ApiMapper> domainProvider;

  public TicketRepositoryFactory(SdkModule module,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<ApiMapper> domainProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.domainProvider = domainProvider;
  }

  @Override
  public TicketStore get() {
    // Both providers are resolved on every get(): the helper first, then the mapper.
    return provideTicketRepository(module, databaseHelperProvider.get(), domainProvider.get());
  }

  public static TicketRepositoryFactory create(SdkModule module,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<ApiMapper> domainProvider) {
    return new TicketRepositoryFactory(module, databaseHelperProvider, domainProvider);
  }

  public static TicketStore provideTicketRepository(SdkModule instance,
      DatabaseHelper databaseHelper, ApiMapper domain) {
    return Preconditions.checkNotNull(instance.provideLocalSource(databaseHelper, domain), "Cannot return null from a non-@Nullable @Provides method");
  }
}
