/*
 * Produces the ListingMapper for Dagger from a single EventMapper dependency. get resolves the
 * EventMapper Provider, passes the result to DomainModule.provideListingMapper through
 * provideValue, and a null result is rejected with a NullPointerException.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;

public final class ProvideListingMapperFactory implements Factory<ListingMapper> {
  private final DomainModule module;

  private final Provider<EventMapper> eventMapperProvider;

  public ProvideListingMapperFactory(
      DomainModule module, Provider<EventMapper> eventMapperProvider) {
    this.module = module;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public ListingMapper get() {
    // The EventMapper Provider is consulted on every call. Whether the same mapper comes back each
    // time depends on how that Provider is scoped.
    return provideValue(module, eventMapperProvider.get());
  }

  public static ProvideListingMapperFactory create(
      DomainModule module, Provider<EventMapper> eventMapperProvider) {
    return new ProvideListingMapperFactory(module, eventMapperProvider);
  }

  public static ListingMapper provideValue(
      DomainModule module, EventMapper eventMapper) {
    return Preconditions.checkNotNull(
        module.provideListingMapper(eventMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
