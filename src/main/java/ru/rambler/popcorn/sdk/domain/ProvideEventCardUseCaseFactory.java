/*
 * Builds an EventCardUseCase from a CityManager, a ScheduleRepository and a RequestCache. get()
 * resolves the three from their providers on each call and passes them, in that order, through the
 * static provideValue to the module's provideEventCardUseCase, whose null result is rejected.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.schedule.ScheduleRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.event.EventCardUseCase;

public final class ProvideEventCardUseCaseFactory implements Factory<EventCardUseCase> {
  private final DomainModule module;

  /**
   * Named provider, secondProvider and thirdProvider by position; each matches the same-positioned
   * argument of the module method.
   */
  private final Provider<CityManager> provider;

  private final Provider<ScheduleRepository> secondProvider;

  private final Provider<RequestCache> thirdProvider;

  public ProvideEventCardUseCaseFactory(DomainModule module, Provider<CityManager> provider,
      Provider<ScheduleRepository> secondProvider, Provider<RequestCache> thirdProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public EventCardUseCase get() {
    // Arguments resolve left to right: city manager, then schedule repository, then cache.
    return provideValue(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ProvideEventCardUseCaseFactory create(DomainModule module,
      Provider<CityManager> provider, Provider<ScheduleRepository> secondProvider,
      Provider<RequestCache> thirdProvider) {
    return new ProvideEventCardUseCaseFactory(module, provider, secondProvider, thirdProvider);
  }

  public static EventCardUseCase provideValue(DomainModule module, CityManager provider,
      ScheduleRepository secondProvider, RequestCache thirdProvider) {
    // A null use case from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideEventCardUseCase(provider, secondProvider, thirdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
