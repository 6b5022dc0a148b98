/*
 * Creates a GetPersonalizationSettingsInteractor by handing the provider's current SettingsSource
 * to AppModule2.provideGetPersonalizationSettingsInteractor on every get.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor;
import ru.rambler.buyticket.storage.SettingsSource;

public final class RepositoryFactory implements Factory<GetPersonalizationSettingsInteractor> {
  private final AppModule2 module;

  /**
   * Resolved in getRepository rather than in the constructor, so a SettingsSource is requested
   * only when an interactor is.
   */
  private final Provider<SettingsSource> cacheProvider;

  public RepositoryFactory(AppModule2 module, Provider<SettingsSource> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GetPersonalizationSettingsInteractor get() {
    return getRepository();
  }

  public GetPersonalizationSettingsInteractor getRepository() {
    return provideRepository(module, cacheProvider.get());
  }

  public static RepositoryFactory create(AppModule2 module,
      Provider<SettingsSource> cacheProvider) {
    return new RepositoryFactory(module, cacheProvider);
  }

  /**
   * Wraps the module result in checkNotNull, so a null interactor raises NullPointerException here
   * rather than later in a screen.
   */
  public static GetPersonalizationSettingsInteractor provideRepository(AppModule2 instance,
      SettingsSource cache) {
    return Preconditions.checkNotNull(instance.provideGetPersonalizationSettingsInteractor(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
