/*
 * Builds SearchRepository objects for Dagger, resolving the mapper and the cache gateway from
 * their javax.inject.Provider fields each time a repository is made.
 */
package ru.rambler.popcorn.sdk.data.search;

public final class SearchRepositoryFactory implements dagger.internal.Factory<SearchRepository> {
  private final javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  /**
   * Only records the providers; neither is queried until get() or createInstance runs.
   */
  public SearchRepositoryFactory(javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    this.mapperProvider = mapperProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // Same result as createInstance: each call yields a new repository.
    return createInstance();
  }

  public SearchRepository createInstance() {
    return new SearchRepository(
        mapperProvider.get(), 
        dataSourceProvider.get()
    );
  }

  public static SearchRepositoryFactory create(javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    // Static form of the constructor that builds the factory, not a repository.
    return new SearchRepositoryFactory(mapperProvider, dataSourceProvider);
  }
}
