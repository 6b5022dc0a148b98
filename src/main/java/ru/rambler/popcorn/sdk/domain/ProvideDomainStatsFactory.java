/*
 * Produces a ListingUseCase from three collaborators: a location contacts repository, a local
 * contacts repository and a request cache. get() resolves all three from their providers and
 * passes them, in that order, through the static provideValue to the module, which must not return
 * null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.contacts.ContactsLocalRepository;
import ru.rambler.popcorn.sdk.data.contacts.LocationContactsRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.listing.ListingUseCase;

public final class ProvideDomainStatsFactory implements Factory<ListingUseCase> {
  private final DomainModule module;

  /**
   * Field order mirrors the parameter order of provideListingUseCase; the distinct types keep the
   * pairing checked at compile time.
   */
  private final Provider<LocationContactsRepository> provider;

  private final Provider<ContactsLocalRepository> secondProvider;

  private final Provider<RequestCache> thirdProvider;

  public ProvideDomainStatsFactory(DomainModule module,
      Provider<LocationContactsRepository> provider,
      Provider<ContactsLocalRepository> secondProvider,
      Provider<RequestCache> thirdProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public ListingUseCase get() {
    // Java evaluates the arguments left to right, so the location repository is resolved first and
    // the cache last, on every call.
    return provideValue(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ProvideDomainStatsFactory create(DomainModule module,
      Provider<LocationContactsRepository> provider,
      Provider<ContactsLocalRepository> secondProvider,
      Provider<RequestCache> thirdProvider) {
    return new ProvideDomainStatsFactory(module, provider, secondProvider, thirdProvider);
  }

  public static ListingUseCase provideValue(DomainModule module,
      LocationContactsRepository provider, ContactsLocalRepository secondProvider,
      RequestCache thirdProvider) {
    return Preconditions.checkNotNull(module.provideListingUseCase(provider, secondProvider, thirdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
