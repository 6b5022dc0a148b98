/*
 * Supplies SoonMoviesRequest to Dagger by combining the CityManager, a CachedMovieRepository, a
 * MovieRepository and the RequestCache in DomainModule.provideSoonMoviesRequest. create stores the
 * module and four Providers. Each get resolves those Providers and hands the values to
 * provideValue, which forwards them to the module and rejects a null result. The factory keeps no
 * built instance, so repeated gets call the module again.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.movies.CachedMovieRepository;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.SoonMoviesRequest;

/**
 * MovieRepository comes from the domain repository package while CachedMovieRepository comes from
 * the data layer, and both are requested independently from the graph.
 */
public final class ProvideSoonMoviesRequestFactory implements Factory<SoonMoviesRequest> {
  private final DomainModule module;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<CachedMovieRepository> cachedMovieRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideSoonMoviesRequestFactory(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<CachedMovieRepository> cachedMovieRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.cityManagerProvider = cityManagerProvider;
    this.cachedMovieRepositoryProvider = cachedMovieRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public SoonMoviesRequest get() {
    // Arguments are resolved left to right: city manager, cached movie repository, movie
    // repository, request cache. A Provider that throws stops the call before
    // provideSoonMoviesRequest runs.
    return provideValue(
        module,
        cityManagerProvider.get(),
        cachedMovieRepositoryProvider.get(),
        movieRepositoryProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideSoonMoviesRequestFactory create(
      DomainModule module,
      Provider<CityManager> cityManagerProvider,
      Provider<CachedMovieRepository> cachedMovieRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideSoonMoviesRequestFactory(
        module,
        cityManagerProvider,
        cachedMovieRepositoryProvider,
        movieRepositoryProvider,
        requestCacheProvider);
  }

  public static SoonMoviesRequest provideValue(
      DomainModule module,
      CityManager cityManager,
      CachedMovieRepository cachedMovieRepository,
      MovieRepository movieRepository,
      RequestCache requestCache) {
    // The module's result must be non-null. A null here raises a NullPointerException with this
    // message rather than returning an empty dependency.
    return Preconditions.checkNotNull(
        module.provideSoonMoviesRequest(cityManager, cachedMovieRepository, movieRepository, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
