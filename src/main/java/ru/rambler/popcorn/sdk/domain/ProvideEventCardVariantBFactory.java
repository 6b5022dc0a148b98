/*
 * Supplies an EventCardVariantB to Dagger's object graph by passing a remote event card source, an
 * EventCardBSource and the shared RequestCache to DomainModule.provideEventCardVariantB. The graph
 * builds this factory once through create, holding one Provider per dependency. Each get call then
 * resolves every Provider and routes the values through provideValue, which rejects a null result.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.repository.event.cardb.remote.EventCardBRemoteSource;
import ru.rambler.popcorn.sdk.data.repository.event.cardb.source.EventCardBSource;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.event.cardb.EventCardVariantB;

/**
 * No instance is kept between calls, so any reuse of the use case depends on the Providers and the
 * module.
 */
public final class ProvideEventCardVariantBFactory implements Factory<EventCardVariantB> {
  private final DomainModule module;

  private final Provider<EventCardBRemoteSource> eventCardBRemoteSourceProvider;

  private final Provider<EventCardBSource> eventCardBSourceProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideEventCardVariantBFactory(
      DomainModule module,
      Provider<EventCardBRemoteSource> eventCardBRemoteSourceProvider,
      Provider<EventCardBSource> eventCardBSourceProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.eventCardBRemoteSourceProvider = eventCardBRemoteSourceProvider;
    this.eventCardBSourceProvider = eventCardBSourceProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public EventCardVariantB get() {
    // Java evaluates the arguments left to right, so the remote source Provider is asked first and
    // the request cache last. If any Provider throws, the module method is never reached.
    return provideValue(
        module,
        eventCardBRemoteSourceProvider.get(),
        eventCardBSourceProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideEventCardVariantBFactory create(
      DomainModule module,
      Provider<EventCardBRemoteSource> eventCardBRemoteSourceProvider,
      Provider<EventCardBSource> eventCardBSourceProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideEventCardVariantBFactory(
        module, eventCardBRemoteSourceProvider, eventCardBSourceProvider, requestCacheProvider);
  }

  public static EventCardVariantB provideValue(
      DomainModule module,
      EventCardBRemoteSource eventCardBRemoteSource,
      EventCardBSource eventCardBSource,
      RequestCache requestCache) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // get never hands null to an injection site.
    return Preconditions.checkNotNull(
        module.provideEventCardVariantB(eventCardBRemoteSource, eventCardBSource, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
