/*
 * Supplies a PromoCodeInteractor built on a promo repository; get() resolves the repository from
 * its provider and the static provideValue passes it to the module, refusing a null interactor.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.promo.SberbankPromoRepository;
import ru.rambler.popcorn.sdk.domain.usecases.PromoCodeInteractor;

public final class ProvidePromoCodeInteractorFactory implements Factory<PromoCodeInteractor> {
  private final DomainModule module;

  /**
   * Source of the promo repository handed to the module's providePromoCodeInteractor.
   */
  private final Provider<SberbankPromoRepository> provider;

  public ProvidePromoCodeInteractorFactory(DomainModule module,
      Provider<SberbankPromoRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PromoCodeInteractor get() {
    // Each call resolves the repository again and asks the module again, so nothing is cached
    // here.
    return provideValue(module, provider.get());
  }

  public static ProvidePromoCodeInteractorFactory create(DomainModule module,
      Provider<SberbankPromoRepository> provider) {
    return new ProvidePromoCodeInteractorFactory(module, provider);
  }

  public static PromoCodeInteractor provideValue(DomainModule module,
      SberbankPromoRepository provider) {
    return Preconditions.checkNotNull(module.providePromoCodeInteractor(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
