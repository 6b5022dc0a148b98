/*
 * Provides EventCardVariantE to Dagger by combining the shared remote event card source with an
 * EventCardSourceE, the CityManager and the RequestCache through
 * DomainModule.provideEventCardVariantE. The graph gets the factory from create. Every get then
 * pulls one value from each of the four Providers and passes them, with the module, to
 * provideValue. That method forwards them unchanged and refuses a null result.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.repository.event.card.remote.EventCardRemoteSource;
import ru.rambler.popcorn.sdk.data.repository.event.card.source.EventCardSourceE;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.event.card.EventCardVariantE;

/**
 * The class keeps only its constructor arguments and no result, so two get calls build the use
 * case twice unless the module or a scope says otherwise.
 */
public final class ProvideEventCardVariantEFactory implements Factory<EventCardVariantE> {
  private final DomainModule module;

  private final Provider<EventCardRemoteSource> eventCardRemoteSourceProvider;

  private final Provider<EventCardSourceE> eventCardSourceEProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideEventCardVariantEFactory(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceE> eventCardSourceEProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.eventCardRemoteSourceProvider = eventCardRemoteSourceProvider;
    this.eventCardSourceEProvider = eventCardSourceEProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public EventCardVariantE get() {
    // The Providers are queried in the order the module method declares its parameters: remote
    // source, source E, city manager, request cache. An exception from one of them propagates out
    // of get unchanged.
    return provideValue(
        module,
        eventCardRemoteSourceProvider.get(),
        eventCardSourceEProvider.get(),
        cityManagerProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideEventCardVariantEFactory create(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceE> eventCardSourceEProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideEventCardVariantEFactory(
        module,
        eventCardRemoteSourceProvider,
        eventCardSourceEProvider,
        cityManagerProvider,
        requestCacheProvider);
  }

  public static EventCardVariantE provideValue(
      DomainModule module,
      EventCardRemoteSource eventCardRemoteSource,
      EventCardSourceE eventCardSourceE,
      CityManager cityManager,
      RequestCache requestCache) {
    // If provideEventCardVariantE returns null, this check throws a NullPointerException with the
    // message below, so callers can rely on a non-null EventCardVariantE.
    return Preconditions.checkNotNull(
        module.provideEventCardVariantE(eventCardRemoteSource, eventCardSourceE, cityManager, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
