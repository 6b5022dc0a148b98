/*
 * Builds a BuyTicketRepository from a BuyTicketStorage: get() pulls the storage from its provider
 * and passes it through the static provideValue to the module, which must not return null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.domain.repository.BuyTicketRepository;
import ru.rambler.buyticket.domain.storage.BuyTicketStorage;

public final class ProvideBuyTicketFactory implements Factory<BuyTicketRepository> {
  private final DomainModule module;

  private final Provider<BuyTicketStorage> provider;

  public ProvideBuyTicketFactory(DomainModule module, Provider<BuyTicketStorage> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BuyTicketRepository get() {
    // Storage is fetched on every call, so whether repositories share one storage instance depends
    // on how that provider is bound.
    return provideValue(module, provider.get());
  }

  public static ProvideBuyTicketFactory create(DomainModule module,
      Provider<BuyTicketStorage> provider) {
    return new ProvideBuyTicketFactory(module, provider);
  }

  public static BuyTicketRepository provideValue(DomainModule module, BuyTicketStorage provider) {
    return Preconditions.checkNotNull(module.provideBuyTicketRepository(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
