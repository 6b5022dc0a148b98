/*
 * Builds a CheckoutTicketInteractor by handing a SettingsStore and a ResourceManager from its
 * providers to AppModule2.provideCheckoutTicketInteractor. get and getUseCase take the same path.
 * create only constructs the factory, so no dependency is resolved until get is called.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.SettingsStore;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;

public final class UseCaseFactory implements Factory<CheckoutTicketInteractor> {
  private final AppModule2 module;

  private final Provider<SettingsStore> repositoryProvider;

  private final Provider<ResourceManager> configProvider;

  public UseCaseFactory(AppModule2 module, Provider<SettingsStore> repositoryProvider,
      Provider<ResourceManager> configProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CheckoutTicketInteractor get() {
    return getUseCase();
  }

  public CheckoutTicketInteractor getUseCase() {
    // Arguments are resolved left to right, SettingsStore first; each call gets whatever new or
    // shared instances the providers return.
    return provideUseCase(module, repositoryProvider.get(), configProvider.get());
  }

  public static UseCaseFactory create(AppModule2 module,
      Provider<SettingsStore> repositoryProvider, Provider<ResourceManager> configProvider) {
    return new UseCaseFactory(module, repositoryProvider, configProvider);
  }

  /**
   * A null interactor from the module becomes a NullPointerException with a fixed message.
   */
  public static CheckoutTicketInteractor provideUseCase(AppModule2 instance,
      SettingsStore repository, ResourceManager config) {
    return Preconditions.checkNotNull(instance.provideCheckoutTicketInteractor(repository, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
