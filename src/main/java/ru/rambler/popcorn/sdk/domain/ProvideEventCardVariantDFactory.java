/*
 * Builds an EventCardVariantD for Dagger by feeding a remote event card source, an
 * EventCardSourceD, the CityManager and the RequestCache into
 * DomainModule.provideEventCardVariantD. create wraps the module and four Providers. get resolves
 * each Provider on every call and sends the values through provideValue. The static provideValue
 * can also be called directly with instances already in hand, and it throws rather than returns
 * null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.repository.event.card.remote.EventCardRemoteSource;
import ru.rambler.popcorn.sdk.data.repository.event.card.source.EventCardSourceD;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.event.card.EventCardVariantD;

/**
 * All fields are final and set once in the constructor, so the only changing state reached through
 * get lives behind the Providers and the module.
 */
public final class ProvideEventCardVariantDFactory implements Factory<EventCardVariantD> {
  private final DomainModule module;

  private final Provider<EventCardRemoteSource> eventCardRemoteSourceProvider;

  private final Provider<EventCardSourceD> eventCardSourceDProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideEventCardVariantDFactory(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceD> eventCardSourceDProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.eventCardRemoteSourceProvider = eventCardRemoteSourceProvider;
    this.eventCardSourceDProvider = eventCardSourceDProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public EventCardVariantD get() {
    // Each call resolves the four Providers afresh and in parameter order: remote source, source
    // D, city manager, then request cache. A failure in an earlier Provider skips the later ones.
    return provideValue(
        module,
        eventCardRemoteSourceProvider.get(),
        eventCardSourceDProvider.get(),
        cityManagerProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideEventCardVariantDFactory create(
      DomainModule module,
      Provider<EventCardRemoteSource> eventCardRemoteSourceProvider,
      Provider<EventCardSourceD> eventCardSourceDProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideEventCardVariantDFactory(
        module,
        eventCardRemoteSourceProvider,
        eventCardSourceDProvider,
        cityManagerProvider,
        requestCacheProvider);
  }

  public static EventCardVariantD provideValue(
      DomainModule module,
      EventCardRemoteSource eventCardRemoteSource,
      EventCardSourceD eventCardSourceD,
      CityManager cityManager,
      RequestCache requestCache) {
    // A null from provideEventCardVariantD surfaces here as a NullPointerException carrying this
    // message, instead of as a later failure where the value is used.
    return Preconditions.checkNotNull(
        module.provideEventCardVariantD(eventCardRemoteSource, eventCardSourceD, cityManager, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
