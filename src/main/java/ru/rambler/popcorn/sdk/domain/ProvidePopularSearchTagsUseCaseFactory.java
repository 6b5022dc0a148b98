/*
 * Builds PopularSearchTagsUseCase for Dagger from the CityManager, a PopularTagsRepository, a
 * SearchRepository and the RequestCache, all passed to
 * DomainModule.providePopularSearchTagsUseCase. create captures the module and four Providers. get
 * resolves each Provider on every call and delegates to provideValue. The static provideValue lets
 * the same construction run with already-resolved instances and throws instead of returning null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.search.PopularTagsRepository;
import ru.rambler.popcorn.sdk.data.search.SearchRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.search.PopularSearchTagsUseCase;

/**
 * Holds only final references set in the constructor. All dependency resolution is deferred until
 * get, so building the factory does not touch any repository.
 */
public final class ProvidePopularSearchTagsUseCaseFactory implements Factory<PopularSearchTagsUseCase> {
  private final DomainModule module;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<PopularTagsRepository> popularTagsRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvidePopularSearchTagsUseCaseFactory(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<PopularTagsRepository> popularTagsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.cityManagerProvider = cityManagerProvider;
    this.popularTagsRepositoryProvider = popularTagsRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public PopularSearchTagsUseCase get() {
    // Providers are queried in the module's parameter order: city manager, popular tags
    // repository, search repository, request cache. If one throws, the rest are not asked and the
    // use case is not built.
    return provideValue(
        module,
        cityManagerProvider.get(),
        popularTagsRepositoryProvider.get(),
        searchRepositoryProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvidePopularSearchTagsUseCaseFactory create(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<PopularTagsRepository> popularTagsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvidePopularSearchTagsUseCaseFactory(
        module,
        cityManagerProvider,
        popularTagsRepositoryProvider,
        searchRepositoryProvider,
        requestCacheProvider);
  }

  public static PopularSearchTagsUseCase provideValue(
      DomainModule module,
      CityManager cityManager,
      PopularTagsRepository popularTagsRepository,
      SearchRepository searchRepository,
      RequestCache requestCache) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message,
    // so callers always receive a non-null PopularSearchTagsUseCase.
    return Preconditions.checkNotNull(
        module.providePopularSearchTagsUseCase(cityManager, popularTagsRepository, searchRepository, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
