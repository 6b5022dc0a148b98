/*
 * Builds a TabsUseCase from four collaborators: a CityManager, a location category repository, a
 * remote category repository and a RequestCache. get() resolves all four from their providers on
 * every call and hands them, in that order, through the static provideValue to the module's
 * provideTabsUseCase. A null result is rejected with an exception rather than injected.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.category.CategoryRemoteRepository;
import ru.rambler.popcorn.sdk.data.category.LocationCategoryRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.TabsUseCase;

public final class ProvideTabsUseCaseFactory implements Factory<TabsUseCase> {
  private final DomainModule module;

  /**
   * The four providers are named by position only; each feeds the module argument in the same
   * position.
   */
  private final Provider<CityManager> provider;

  private final Provider<LocationCategoryRepository> secondProvider;

  private final Provider<CategoryRemoteRepository> thirdProvider;

  private final Provider<RequestCache> fourthProvider;

  public ProvideTabsUseCaseFactory(DomainModule module, Provider<CityManager> provider,
      Provider<LocationCategoryRepository> secondProvider,
      Provider<CategoryRemoteRepository> thirdProvider,
      Provider<RequestCache> fourthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public TabsUseCase get() {
    // Arguments evaluate left to right, so the city manager is resolved first and the cache last.
    return provideValue(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ProvideTabsUseCaseFactory create(DomainModule module,
      Provider<CityManager> provider, Provider<LocationCategoryRepository> secondProvider,
      Provider<CategoryRemoteRepository> thirdProvider,
      Provider<RequestCache> fourthProvider) {
    return new ProvideTabsUseCaseFactory(module, provider, secondProvider, thirdProvider, fourthProvider);
  }

  public static TabsUseCase provideValue(DomainModule module, CityManager provider,
      LocationCategoryRepository secondProvider, CategoryRemoteRepository thirdProvider,
      RequestCache fourthProvider) {
    // checkNotNull raises a NullPointerException with this message for a null use case.
    return Preconditions.checkNotNull(module.provideTabsUseCase(provider, secondProvider, thirdProvider, fourthProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
