package ru.rambler.popcorn.sdk.data.search;

import ru.rambler.popcorn.sdk.data.api.ApiService;

/**
 * Builds a new PopularTagsRepository on every request. The factory keeps only providers, never an
 * instance.
 */
public final class PopularTagsRepositoryFactory implements b.a.b_2<PopularTagsRepository> {
  private final javax.a.a_2<ApiService> apiProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider;

  private final javax.a.a_2<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider;

  private final javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  private final javax.a.a_2<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider;

  public PopularTagsRepositoryFactory(javax.a.a_2<ApiService> apiProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider, javax.a.a_2<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider, javax.a.a_2<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.locationProvider = locationProvider;
    this.regionProvider = regionProvider;
    this.networkStateProvider = networkStateProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * a() and createInstance give the same result: a fresh repository per call.
   */
  @Override
  public PopularTagsRepository a() {
    return createInstance();
  }

  public PopularTagsRepository createInstance() {
    // Dependencies are pulled from the providers at each call, so each instance gets whatever they
    // supply at that moment. The arguments mirror the constructor's order.
    return new PopularTagsRepository(
        apiProvider.a(), 
        mapperProvider.a(), 
        locationProvider.a(), 
        regionProvider.a(), 
        networkStateProvider.a(), 
        dataSourceProvider.a(), 
        schedulerProvider.a()
    );
  }

  /**
   * Static form of the constructor. It builds only the factory, and no repository exists until a()
   * or createInstance is called.
   */
  public static PopularTagsRepositoryFactory create(javax.a.a_2<ApiService> apiProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider, javax.a.a_2<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider, javax.a.a_2<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider, javax.a.a_2<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider, javax.a.a_2<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider) {
    return new PopularTagsRepositoryFactory(apiProvider, mapperProvider, locationProvider, regionProvider, networkStateProvider, dataSourceProvider, schedulerProvider);
  }
}
