package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.CheckoutRepository;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;

/**
 * Unscoped: every get() reads both providers and calls DataModule.provideUseCase again.
 */
public final class UseCaseFactory implements Factory<CheckoutTicketInteractor> {
  private final DataModule module;

  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceManager> configProvider;

  public UseCaseFactory(DataModule module, Provider<CheckoutRepository> repositoryProvider,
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
    return provideUseCase(module, repositoryProvider.get(), configProvider.get());
  }

  public static UseCaseFactory create(DataModule module,
      Provider<CheckoutRepository> repositoryProvider, Provider<ResourceManager> configProvider) {
    return new UseCaseFactory(module, repositoryProvider, configProvider);
  }

  /**
   * Never returns null. A null from DataModule.provideUseCase throws NullPointerException here
   * instead of reaching an injected field.
   */
  public static CheckoutTicketInteractor provideUseCase(DataModule instance,
      CheckoutRepository repository, ResourceManager config) {
    return Preconditions.checkNotNull(instance.provideUseCase(repository, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
