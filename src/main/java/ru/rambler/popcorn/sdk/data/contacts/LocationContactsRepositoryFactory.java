/*
 * Supplies LocationContactsRepository through Dagger's Factory interface. It keeps one provider
 * for each of the four constructor arguments and resolves them only inside get.
 */
package ru.rambler.popcorn.sdk.data.contacts;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;

public final class LocationContactsRepositoryFactory implements Factory<LocationContactsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LocationTracker> locationSourceProvider;

  private final Provider<ContactsMapper> mapperProvider;

  /**
   * Supplies the RetryHandlerProvider whose handler the repository passes to retryWhen.
   */
  private final Provider<RetryHandlerProvider> schedulerProvider;

  public LocationContactsRepositoryFactory(Provider<ApiService> apiServiceProvider, Provider<LocationTracker> locationSourceProvider, Provider<ContactsMapper> mapperProvider, Provider<RetryHandlerProvider> schedulerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocationContactsRepository get() {  
    // Every get builds a new repository from freshly resolved providers. Whether ApiService or
    // LocationTracker instances are shared between repositories depends on their provider scoping,
    // not on this class.
    return new LocationContactsRepository(
        apiServiceProvider.get(), locationSourceProvider.get(), mapperProvider.get(), schedulerProvider.get());
  }

  /**
   * Static creator taking the providers in the same order as the constructor and returning a new
   * factory that holds them unchanged.
   */
  public static LocationContactsRepositoryFactory create(Provider<ApiService> apiServiceProvider, Provider<LocationTracker> locationSourceProvider, Provider<ContactsMapper> mapperProvider, Provider<RetryHandlerProvider> schedulerProvider) {  
    return new LocationContactsRepositoryFactory(apiServiceProvider, locationSourceProvider, mapperProvider, schedulerProvider);
  }
}
