/*
 * Builds the core CityRepository for Dagger. One Provider is held per constructor argument, and
 * each get call resolves all six and constructs a new repository from them. The static create
 * method only wraps the constructor, so the two ways of obtaining a factory behave alike.
 */
package ru.rambler.kassa.sdk.api.services.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

/**
 * Implementing Dagger's Factory makes this usable as a Provider of CityRepository.
 */
@SuppressWarnings("unchecked")
public final class CityRepositoryFactory implements Factory<CityRepository> {
  private final Provider<CityDao> cityDaoProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RetryHandlerProvider> schedulerProvider;

  private final Provider<ApiMapper> mapperProvider;

  /**
   * Supplies the geo.city CityRepository, a different type from the core CityRepository built
   * here; it becomes the location provider that supplies the current and nearby cities.
   */
  private final Provider<ru.rambler.kassa.sdk.geo.city.CityRepository> locationProviderSource;

  private final Provider<NetworkState> networkStateProvider;

  public CityRepositoryFactory(
      Provider<CityDao> cityDaoProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<ru.rambler.kassa.sdk.geo.city.CityRepository> locationProviderSource,
      Provider<NetworkState> networkStateProvider) {
    this.cityDaoProvider = cityDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.mapperProvider = mapperProvider;
    this.locationProviderSource = locationProviderSource;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public CityRepository get() {
    // New repository per call; the order must match the constructor: DAO, API service,
    // retry-handler provider, mapper, location repository, network state. The retry provider comes
    // before the mapper here, unlike ApplicationServices.
    return new CityRepository(
        cityDaoProvider.get(),
        apiServiceProvider.get(),
        schedulerProvider.get(),
        mapperProvider.get(),
        locationProviderSource.get(),
        networkStateProvider.get());
  }

  /**
   * Same as the constructor; no providers are resolved here.
   */
  public static CityRepositoryFactory create(
      Provider<CityDao> cityDaoProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<ru.rambler.kassa.sdk.geo.city.CityRepository> locationProviderSource,
      Provider<NetworkState> networkStateProvider) {
    return new CityRepositoryFactory(
        cityDaoProvider,
        apiServiceProvider,
        schedulerProvider,
        mapperProvider,
        locationProviderSource,
        networkStateProvider);
  }
}
