/*
 * Supplies an ErrorsHandler built from a NetworkState and a ConfigStorage; get() resolves both
 * providers and hands them to the module's provideErrorsHandler through the static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.ErrorsHandler;

public final class ProvideNetworkStateFactory implements Factory<ErrorsHandler> {
  private final DomainModule module;

  private final Provider<NetworkState> provider;

  /**
   * ConfigStorage needs no import because it lives in this package.
   */
  private final Provider<ConfigStorage> secondProvider;

  public ProvideNetworkStateFactory(DomainModule module, Provider<NetworkState> provider,
      Provider<ConfigStorage> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ErrorsHandler get() {
    // NetworkState is resolved before ConfigStorage, and both are fetched anew on each call.
    return provideValue(module, provider.get(), secondProvider.get());
  }

  public static ProvideNetworkStateFactory create(DomainModule module,
      Provider<NetworkState> provider, Provider<ConfigStorage> secondProvider) {
    return new ProvideNetworkStateFactory(module, provider, secondProvider);
  }

  public static ErrorsHandler provideValue(DomainModule module, NetworkState provider,
      ConfigStorage secondProvider) {
    // A null from the module is refused with a NullPointerException.
    return Preconditions.checkNotNull(module.provideErrorsHandler(provider, secondProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
