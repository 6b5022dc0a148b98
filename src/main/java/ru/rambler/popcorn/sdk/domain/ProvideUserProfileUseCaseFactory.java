/*
 * Builds UserProfileUseCase for Dagger by passing the RequestCache, the AccountService and the
 * SdkConfig to DomainModule.provideUserProfileUseCase. The graph creates this factory with create.
 * Every get then resolves the three Providers and goes through provideValue, which turns a null
 * result into a NullPointerException.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.account.UserProfileUseCase;

/**
 * Only the module and three Providers are held. The SdkConfig is read through its Provider at each
 * get, not captured when the factory is built.
 */
public final class ProvideUserProfileUseCaseFactory implements Factory<UserProfileUseCase> {
  private final DomainModule module;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  public ProvideUserProfileUseCaseFactory(
      DomainModule module,
      Provider<RequestCache> requestCacheProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SdkConfig> sdkConfigProvider) {
    this.module = module;
    this.requestCacheProvider = requestCacheProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  @Override
  public UserProfileUseCase get() {
    // Resolution follows the module's parameter order: request cache, account service, then SDK
    // config.
    return provideValue(
        module, requestCacheProvider.get(), accountServiceProvider.get(), sdkConfigProvider.get());
  }

  public static ProvideUserProfileUseCaseFactory create(
      DomainModule module,
      Provider<RequestCache> requestCacheProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SdkConfig> sdkConfigProvider) {
    return new ProvideUserProfileUseCaseFactory(
        module, requestCacheProvider, accountServiceProvider, sdkConfigProvider);
  }

  public static UserProfileUseCase provideValue(
      DomainModule module,
      RequestCache requestCache,
      AccountService accountService,
      SdkConfig sdkConfig) {
    // A null from provideUserProfileUseCase fails here with this message, so an injected
    // UserProfileUseCase is never null.
    return Preconditions.checkNotNull(
        module.provideUserProfileUseCase(requestCache, accountService, sdkConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
