/*
 * Produces a BuyTicketApiService from a Retrofit obtained through the injected provider and handed
 * to the module; get() resolves the Retrofit and then delegates to the static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

import ru.rambler.buyticket.api.service.BuyTicketApiService;

public final class ProvideBuyTicketApiFactory implements Factory<BuyTicketApiService> {
  private final DomainModule module;

  private final Provider<Retrofit> provider;

  public ProvideBuyTicketApiFactory(DomainModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BuyTicketApiService get() {
    // The Retrofit is resolved before the module is called, each time get() runs; nothing is
    // stored between calls.
    return provideValue(module, provider.get());
  }

  public static ProvideBuyTicketApiFactory create(DomainModule module,
      Provider<Retrofit> provider) {
    return new ProvideBuyTicketApiFactory(module, provider);
  }

  public static BuyTicketApiService provideValue(DomainModule module, Retrofit provider) {
    return Preconditions.checkNotNull(module.provideBuyTicketApiService(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
