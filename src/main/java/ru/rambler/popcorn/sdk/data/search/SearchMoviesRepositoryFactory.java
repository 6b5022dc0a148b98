package ru.rambler.popcorn.sdk.data.search;

/**
 * Builds a new SearchMoviesRepository on every request. The factory keeps no instance.
 */
public final class SearchMoviesRepositoryFactory implements b.a.b_2<SearchMoviesRepository> {
  private final javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  public SearchMoviesRepositoryFactory(javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    this.mapperProvider = mapperProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchMoviesRepository a() {
    return createInstance();
  }

  public SearchMoviesRepository createInstance() {
    // Both dependencies are pulled from their providers at each call, not at construction, in
    // constructor order: mapper first, then data source.
    return new SearchMoviesRepository(
        mapperProvider.a(), 
        dataSourceProvider.a()
    );
  }

  public static SearchMoviesRepositoryFactory create(javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    return new SearchMoviesRepositoryFactory(mapperProvider, dataSourceProvider);
  }
}
