/*
 * Builds SearchMoviesRepository objects for Dagger from two javax.inject.Provider fields, one for
 * the mapper and one for the cache gateway.
 */
package ru.rambler.popcorn.sdk.data.search;

public final class SearchMoviesRepositoryFactory implements dagger.internal.Factory<SearchMoviesRepository> {
  private final javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  public SearchMoviesRepositoryFactory(javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    this.mapperProvider = mapperProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchMoviesRepository get() {
    // Gives the Provider contract the same result as createInstance: a new repository on every
    // call.
    return createInstance();
  }

  public SearchMoviesRepository createInstance() {
    // Each provider's get() runs once per repository, so whether repositories share the cache
    // depends on that provider.
    return new SearchMoviesRepository(
        mapperProvider.get(), 
        dataSourceProvider.get()
    );
  }

  public static SearchMoviesRepositoryFactory create(javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    // Static form of the constructor; it creates only the factory.
    return new SearchMoviesRepositoryFactory(mapperProvider, dataSourceProvider);
  }
}
