/*
 * Builds MoviesAndCinemasRepository objects for Dagger by holding one javax.inject.Provider per
 * constructor argument. The providers are only stored at construction. Each get() or
 * createInstance call asks every provider for its value at that moment, in the order of the
 * repository constructor. Whether two repositories share an ApiService, a cache or another
 * dependency is therefore decided by those providers, not here.
 */
package ru.rambler.popcorn.sdk.data.search;

import ru.rambler.popcorn.sdk.data.api.ApiService;

public final class MoviesAndCinemasRepositoryFactory implements dagger.internal.Factory<MoviesAndCinemasRepository> {
  /**
   * There is one provider per repository dependency, and the field order follows the repository
   * constructor's parameter list; createInstance passes the values positionally in this order.
   */
  private final javax.inject.Provider<ApiService> apiProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider;

  private final javax.inject.Provider<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider;

  private final javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider;

  private final javax.inject.Provider<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider;

  /**
   * Stores the providers without calling get() on any of them, so nothing is resolved until a
   * repository is requested.
   */
  public MoviesAndCinemasRepositoryFactory(javax.inject.Provider<ApiService> apiProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider, javax.inject.Provider<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider, javax.inject.Provider<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.locationProvider = locationProvider;
    this.regionProvider = regionProvider;
    this.networkStateProvider = networkStateProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * get() and createInstance give the same result: a fresh repository per call.
   */
  @Override
  public MoviesAndCinemasRepository get() {
    // Delegates so that the Provider contract and direct callers share one construction path.
    return createInstance();
  }

  /**
   * Calls each provider's get() once per repository, so a provider that returns a new object each
   * time gives every repository its own copy of that dependency.
   */
  public MoviesAndCinemasRepository createInstance() {
    return new MoviesAndCinemasRepository(
        apiProvider.get(), 
        mapperProvider.get(), 
        locationProvider.get(), 
        regionProvider.get(), 
        networkStateProvider.get(), 
        dataSourceProvider.get(), 
        schedulerProvider.get()
    );
  }

  /**
   * Static form of the constructor. It builds only the factory, and no repository exists until get()
   * or createInstance is called.
   */
  public static MoviesAndCinemasRepositoryFactory create(javax.inject.Provider<ApiService> apiProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper> mapperProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.LocationTracker> locationProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.data.geo.location.CityManager> regionProvider, javax.inject.Provider<ru.rambler.buyticket.api.networkstate.NetworkState> networkStateProvider, javax.inject.Provider<ru.rambler.popcorn.sdk.domain.data.CacheGateway> dataSourceProvider, javax.inject.Provider<ru.rambler.buyticket.api.RetryHandlerProvider> schedulerProvider) {
    // Equivalent to calling the constructor with the same seven providers.
    return new MoviesAndCinemasRepositoryFactory(apiProvider, mapperProvider, locationProvider, regionProvider, networkStateProvider, dataSourceProvider, schedulerProvider);
  }
}
