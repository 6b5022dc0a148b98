/*
 * Creates a CheckoutAgreementInteractor through AppModule2.provideCheckoutAgreementInteractor,
 * feeding it a RequestCreator and a ResourceManager taken from its two providers. No instance is
 * stored, so each get call leads to another module call unless this factory is wrapped in a
 * scoping provider.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.utils.RequestCreator;

public final class InteractorFactory implements Factory<CheckoutAgreementInteractor> {
  private final AppModule2 module;

  private final Provider<RequestCreator> utilsProvider;

  private final Provider<ResourceManager> configProvider;

  public InteractorFactory(AppModule2 module, Provider<RequestCreator> utilsProvider,
      Provider<ResourceManager> configProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CheckoutAgreementInteractor get() {
    return getInteractor();
  }

  public CheckoutAgreementInteractor getInteractor() {
    // The RequestCreator is requested first and then the ResourceManager, matching the parameter
    // order of the module method.
    return provideInteractor(module, utilsProvider.get(), configProvider.get());
  }

  public static InteractorFactory create(AppModule2 module,
      Provider<RequestCreator> utilsProvider, Provider<ResourceManager> configProvider) {
    return new InteractorFactory(module, utilsProvider, configProvider);
  }

  /**
   * A null interactor from the module becomes a NullPointerException with a fixed message instead
   * of reaching callers.
   */
  public static CheckoutAgreementInteractor provideInteractor(AppModule2 instance,
      RequestCreator utils, ResourceManager config) {
    return Preconditions.checkNotNull(instance.provideCheckoutAgreementInteractor(utils, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
