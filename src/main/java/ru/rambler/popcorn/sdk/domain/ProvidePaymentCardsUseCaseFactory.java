/*
 * Supplies PaymentCardsUseCase to Dagger by combining the RequestCache with the AccountService in
 * DomainModule.providePaymentCardsUseCase. The graph constructs the factory via create. Each get
 * then resolves both Providers and hands their values to provideValue, which refuses a null
 * result.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.account.PaymentCardsUseCase;

public final class ProvidePaymentCardsUseCaseFactory implements Factory<PaymentCardsUseCase> {
  private final DomainModule module;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<AccountService> accountServiceProvider;

  public ProvidePaymentCardsUseCaseFactory(
      DomainModule module,
      Provider<RequestCache> requestCacheProvider,
      Provider<AccountService> accountServiceProvider) {
    this.module = module;
    this.requestCacheProvider = requestCacheProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public PaymentCardsUseCase get() {
    // The request cache Provider is resolved before the AccountService Provider, matching the
    // parameter order of the module method. Both are resolved anew on every call.
    return provideValue(module, requestCacheProvider.get(), accountServiceProvider.get());
  }

  public static ProvidePaymentCardsUseCaseFactory create(
      DomainModule module,
      Provider<RequestCache> requestCacheProvider,
      Provider<AccountService> accountServiceProvider) {
    return new ProvidePaymentCardsUseCaseFactory(module, requestCacheProvider, accountServiceProvider);
  }

  public static PaymentCardsUseCase provideValue(
      DomainModule module,
      RequestCache requestCache,
      AccountService accountService) {
    // A null return from the module ends in a NullPointerException with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        module.providePaymentCardsUseCase(requestCache, accountService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
