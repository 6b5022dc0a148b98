/*
 * Builds a RemoveStoredCardsRequest from a RequestCache and an AccountService. get() resolves both
 * from their providers and passes them, cache first, through the static provideValue to the
 * module's provideRemoveStoredCardsRequest, which may not return null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.RemoveStoredCardsRequest;

public final class ProvideRemoveStoredCardsRequestFactory implements Factory<RemoveStoredCardsRequest> {
  private final DomainModule module;

  /**
   * Cache source; matches the first argument of the module method.
   */
  private final Provider<RequestCache> provider;

  /**
   * AccountService source; matches the second argument.
   */
  private final Provider<AccountService> secondProvider;

  public ProvideRemoveStoredCardsRequestFactory(DomainModule module, Provider<RequestCache> provider,
      Provider<AccountService> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public RemoveStoredCardsRequest get() {
    // Both dependencies are resolved on every call, cache before account service.
    return provideValue(module, provider.get(), secondProvider.get());
  }

  public static ProvideRemoveStoredCardsRequestFactory create(DomainModule module, Provider<RequestCache> provider,
      Provider<AccountService> secondProvider) {
    return new ProvideRemoveStoredCardsRequestFactory(module, provider, secondProvider);
  }

  public static RemoveStoredCardsRequest provideValue(DomainModule module, RequestCache provider,
      AccountService secondProvider) {
    // A null request raises a NullPointerException here.
    return Preconditions.checkNotNull(module.provideRemoveStoredCardsRequest(provider, secondProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
