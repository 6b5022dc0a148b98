package ru.rambler.popcorn.sdk.data.search;

/**
 * Builds a new SearchRepository on every request. The factory holds only the providers and keeps
 * no instance.
 */
public final class SearchRepositoryFactory implements b.a.b_2<SearchRepository> {
  private final javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  public SearchRepositoryFactory(javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    this.mapperProvider = mapperProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchRepository a() {
    return createInstance();
  }

  public SearchRepository createInstance() {
    // Both dependencies are pulled from their providers at each call, not at construction, in
    // constructor order: mapper first, then data source.
    return new SearchRepository(
        mapperProvider.a(), 
        dataSourceProvider.a()
    );
  }

  public static SearchRepositoryFactory create(javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider) {
    return new SearchRepositoryFactory(mapperProvider, dataSourceProvider);
  }
}
