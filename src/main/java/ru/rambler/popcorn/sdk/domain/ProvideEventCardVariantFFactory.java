/*
 * Creates EventCardVariantF for Dagger by handing the remote event card source, an
 * EventCardSourceF, the CityManager and the RequestCache to DomainModule.provideEventCardVariantF.
 * create stores the module and four Providers. get resolves those Providers each time it is called
 * and goes through provideValue. provideValue is where a null from the module is caught and turned
 * into an exception.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.repository.event.card.remote.EventCardRemoteSource;
import ru.rambler.popcorn.sdk.data.repository.event.card.source.EventCardSourceF;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.event.card.EventCardVariantF;

/**
 * Apart from its source type it has the same shape as the other card variant factories: one remote
 * source, one variant-specific source, the city manager and the request cache.
 */
public final class ProvideEventCardVariantFFactory implements Factory<EventCardVariantF> {
  private final DomainModule module;

  private final Provider<EventCardRemoteSource> eventCardRemoteSourceProvider;

  private final Provider<EventCardSourceF> eventCardSourceFProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideEventCardVariantFFactory(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceF> eventCardSourceFProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.eventCardRemoteSourceProvider = eventCardRemoteSourceProvider;
    this.eventCardSourceFProvider = eventCardSourceFProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public EventCardVariantF get() {
    // Every call asks all four Providers for a value, left to right: remote source, source F, city
    // manager, request cache. Nothing from a previous call is reused.
    return provideValue(
        module,
        eventCardRemoteSourceProvider.get(),
        eventCardSourceFProvider.get(),
        cityManagerProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideEventCardVariantFFactory create(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceF> eventCardSourceFProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideEventCardVariantFFactory(
        module,
        eventCardRemoteSourceProvider,
        eventCardSourceFProvider,
        cityManagerProvider,
        requestCacheProvider);
  }

  public static EventCardVariantF provideValue(
      DomainModule module,
      EventCardRemoteSource eventCardRemoteSource,
      EventCardSourceF eventCardSourceF,
      CityManager cityManager,
      RequestCache requestCache) {
    // A null from the module raises a NullPointerException with this message, so a misbehaving
    // provider method fails here and not at the injection site.
    return Preconditions.checkNotNull(
        module.provideEventCardVariantF(eventCardRemoteSource, eventCardSourceF, cityManager, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
