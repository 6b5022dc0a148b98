/*
 * Provides QueryUseCase to Dagger by giving the CityManager, a CachedPlaceRepository, a
 * PlaceRepository and the RequestCache to DomainModule.provideQueryUseCase. The graph obtains this
 * factory from create with one Provider per dependency. Each get resolves all four Providers and
 * routes the values through provideValue, which throws a NullPointerException if the module
 * produces null. No result is stored between calls.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.places.CachedPlaceRepository;
import ru.rambler.popcorn.sdk.data.places.PlaceRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.query.QueryUseCase;

/**
 * Both a cached and a plain place repository are injected side by side, and the module method
 * receives them as separate arguments.
 */
public final class ProvideQueryUseCaseFactory implements Factory<QueryUseCase> {
  private final DomainModule module;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<CachedPlaceRepository> cachedPlaceRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideQueryUseCaseFactory(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<CachedPlaceRepository> cachedPlaceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.cityManagerProvider = cityManagerProvider;
    this.cachedPlaceRepositoryProvider = cachedPlaceRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public QueryUseCase get() {
    // Resolution order is city manager, cached place repository, place repository, request cache,
    // the same as the module's parameter list. Because both repositories are place repositories,
    // keeping this order matters when editing.
    return provideValue(
        module,
        cityManagerProvider.get(),
        cachedPlaceRepositoryProvider.get(),
        placeRepositoryProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideQueryUseCaseFactory create(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<CachedPlaceRepository> cachedPlaceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideQueryUseCaseFactory(
        module,
        cityManagerProvider,
        cachedPlaceRepositoryProvider,
        placeRepositoryProvider,
        requestCacheProvider);
  }

  public static QueryUseCase provideValue(
      DomainModule module,
      CityManager cityManager,
      CachedPlaceRepository cachedPlaceRepository,
      PlaceRepository placeRepository,
      RequestCache requestCache) {
    // A null from provideQueryUseCase is turned into a NullPointerException with this message at
    // the point of creation.
    return Preconditions.checkNotNull(
        module.provideQueryUseCase(cityManager, cachedPlaceRepository, placeRepository, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
