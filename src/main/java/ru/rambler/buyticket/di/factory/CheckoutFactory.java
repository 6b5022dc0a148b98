/*
 * Dagger factory that produces a CheckoutHeaderInteractor by calling
 * AppModule2.provideCheckoutHeaderInteractor with values drawn from two providers. get resolves
 * the providers on each call. create and proxyProvideCheckout give the same construction through
 * static entry points. A null result from the module method fails with a NullPointerException
 * carrying the given message.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;

public final class CheckoutFactory implements Factory<CheckoutHeaderInteractor> {
  private final AppModule2 module;

  private final Provider<ResourceManager> sessionProvider;

  private final Provider<ImageUrlBuilder> screenProvider;

  public CheckoutFactory(
      AppModule2 module,
      Provider<ResourceManager> sessionProvider,
      Provider<ImageUrlBuilder> screenProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public CheckoutHeaderInteractor get() {
    // Both providers are asked again on every get. No instance is cached here, so sharing depends
    // on the providers' own scopes.
    return Preconditions.checkNotNull(
        module.provideCheckoutHeaderInteractor(sessionProvider.get(), screenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CheckoutFactory create(
      AppModule2 module,
      Provider<ResourceManager> sessionProvider,
      Provider<ImageUrlBuilder> screenProvider) {
    return new CheckoutFactory(module, sessionProvider, screenProvider);
  }

  /**
   * Proxies {@link
   * AppModule2#provideCheckoutHeaderInteractor(ResourceManager, ImageUrlBuilder)}.
   */
  public static CheckoutHeaderInteractor proxyProvideCheckout(
      AppModule2 instance, ResourceManager session, ImageUrlBuilder screen) {
    // Takes already-resolved arguments instead of providers, with the same null check as get.
    return Preconditions.checkNotNull(
        instance.provideCheckoutHeaderInteractor(session, screen),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
