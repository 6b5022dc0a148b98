/*
 * Supplies LocationCategoryRepository through Dagger's Factory interface. It holds one provider
 * per constructor argument and resolves all seven only when get is called, so building the factory
 * itself touches none of the dependencies.
 */
package ru.rambler.popcorn.sdk.data.category;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.category.CategoryMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class LocationCategoryRepositoryFactory implements Factory<LocationCategoryRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LocationTracker> locationSourceProvider;

  /**
   * Supplies the CityManager the repository uses for its saved-city fallback when no location is
   * detected.
   */
  private final Provider<CityManager> configProviderProvider;

  /**
   * Supplies the NetworkState handed to ApiErrorTransformer inside the repository's chain.
   */
  private final Provider<NetworkState> networkStateProviderProvider;

  private final Provider<CategoryMapper> mapperProvider;

  private final Provider<CacheGateway> categorySourceProvider;

  /**
   * Supplies a RetryHandlerProvider, not a scheduler; the name mirrors the repository field it
   * fills.
   */
  private final Provider<RetryHandlerProvider> schedulerProvider;

  public LocationCategoryRepositoryFactory(Provider<ApiService> apiServiceProvider, Provider<LocationTracker> locationSourceProvider, Provider<CityManager> configProviderProvider, Provider<NetworkState> networkStateProviderProvider, Provider<CategoryMapper> mapperProvider, Provider<CacheGateway> categorySourceProvider, Provider<RetryHandlerProvider> schedulerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.configProviderProvider = configProviderProvider;
    this.networkStateProviderProvider = networkStateProviderProvider;
    this.mapperProvider = mapperProvider;
    this.categorySourceProvider = categorySourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocationCategoryRepository get() {  
    // Each get resolves every provider again and constructs a new repository, so nothing is cached
    // here. Any sharing of the API service, tracker or gateway comes from how those providers are
    // scoped. The argument order follows the repository constructor.
    return new LocationCategoryRepository(
        apiServiceProvider.get(), 
        locationSourceProvider.get(), 
        configProviderProvider.get(), 
        networkStateProviderProvider.get(), 
        mapperProvider.get(), 
        categorySourceProvider.get(), 
        schedulerProvider.get());
  }

  /**
   * Static helper taking the providers in the same order as the constructor and returning a new
   * factory.
   */
  public static LocationCategoryRepositoryFactory create(Provider<ApiService> apiServiceProvider, Provider<LocationTracker> locationSourceProvider, Provider<CityManager> configProviderProvider, Provider<NetworkState> networkStateProviderProvider, Provider<CategoryMapper> mapperProvider, Provider<CacheGateway> categorySourceProvider, Provider<RetryHandlerProvider> schedulerProvider) {  
    return new LocationCategoryRepositoryFactory(apiServiceProvider, locationSourceProvider, configProviderProvider, networkStateProviderProvider, mapperProvider, categorySourceProvider, schedulerProvider);
  }
}
