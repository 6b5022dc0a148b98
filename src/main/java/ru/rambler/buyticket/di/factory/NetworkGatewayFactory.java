/*
 * Builds a CheckoutErrorMapper from the current NetworkState and ResourceManager by delegating to
 * AppModule2.provideCheckoutErrorMapper; each get requests both dependencies again and triggers a
 * new module call.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.ResourceManager;

public final class NetworkGatewayFactory implements Factory<CheckoutErrorMapper> {
  private final AppModule2 module;

  /**
   * This is the same NetworkState type that MainComponent.getNetworkStateMonitor exposes.
   */
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<ResourceManager> configProvider;

  public NetworkGatewayFactory(AppModule2 module, Provider<NetworkState> networkStateProvider,
      Provider<ResourceManager> configProvider) {
    this.module = module;
    this.networkStateProvider = networkStateProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CheckoutErrorMapper get() {
    return getNetworkGateway();
  }

  public CheckoutErrorMapper getNetworkGateway() {
    // Dependencies are fetched at call time rather than in the constructor, so creating this
    // factory does not request a NetworkState or ResourceManager.
    return provideNetworkGateway(module, networkStateProvider.get(), configProvider.get());
  }

  public static NetworkGatewayFactory create(AppModule2 module,
      Provider<NetworkState> networkStateProvider, Provider<ResourceManager> configProvider) {
    return new NetworkGatewayFactory(module, networkStateProvider, configProvider);
  }

  /**
   * A null from the module is reported as a NullPointerException; callers that already have both
   * inputs can use this static form directly.
   */
  public static CheckoutErrorMapper provideNetworkGateway(AppModule2 instance,
      NetworkState networkState, ResourceManager config) {
    return Preconditions.checkNotNull(instance.provideCheckoutErrorMapper(networkState, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
