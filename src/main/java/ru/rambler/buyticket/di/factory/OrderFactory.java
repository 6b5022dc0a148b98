/*
 * Dagger factory that produces a CheckoutUserInteractor through
 * AppModule2.provideCheckoutUserInteractor. The four providers are resolved on each get and passed
 * in the module method's parameter order: OrderRepository, CheckoutBubbleMapper, GooglePayChecker,
 * ResourceManager. create wraps the constructor, and proxyProvideOrder makes the same call with
 * resolved arguments. A null result from the module fails with a NullPointerException.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;

public final class OrderFactory implements Factory<CheckoutUserInteractor> {
  private final AppModule2 module;

  private final Provider<OrderRepository> repositoryProvider;

  /**
   * Supplies the CheckoutBubbleMapper argument.
   */
  private final Provider<CheckoutBubbleMapper> presenterProvider;

  /**
   * Supplies the GooglePayChecker argument.
   */
  private final Provider<GooglePayChecker> interactorProvider;

  private final Provider<ResourceManager> sessionProvider;

  public OrderFactory(
      AppModule2 module,
      Provider<OrderRepository> repositoryProvider,
      Provider<CheckoutBubbleMapper> presenterProvider,
      Provider<GooglePayChecker> interactorProvider,
      Provider<ResourceManager> sessionProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CheckoutUserInteractor get() {
    // Each get resolves all four providers anew and caches nothing. The argument order must match
    // the module method's parameters.
    return Preconditions.checkNotNull(
        module.provideCheckoutUserInteractor(
            repositoryProvider.get(),
            presenterProvider.get(),
            interactorProvider.get(),
            sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderFactory create(
      AppModule2 module,
      Provider<OrderRepository> repositoryProvider,
      Provider<CheckoutBubbleMapper> presenterProvider,
      Provider<GooglePayChecker> interactorProvider,
      Provider<ResourceManager> sessionProvider) {
    // The arguments go to the constructor in the same order they are received.
    return new OrderFactory(
        module, repositoryProvider, presenterProvider, interactorProvider, sessionProvider);
  }

  /** Proxies {@link AppModule2#provideCheckoutUserInteractor(OrderRepository, CheckoutBubbleMapper, GooglePayChecker, ResourceManager)}. */
  public static CheckoutUserInteractor proxyProvideOrder(
      AppModule2 instance,
      OrderRepository repository,
      CheckoutBubbleMapper presenter,
      GooglePayChecker interactor,
      ResourceManager session) {
    // Takes already-resolved arguments instead of providers, with the same null check as get.
    return Preconditions.checkNotNull(
        instance.provideCheckoutUserInteractor(repository, presenter, interactor, session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
