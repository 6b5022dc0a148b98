/*
 * Dagger-style factory for ScheduleRepository built from six providers. The static create only
 * stores them. Each get or no-argument create then calls every provider once and hands the results
 * to the repository constructor in its parameter order, so a new repository is built for each
 * request. The location, storage and retry dependencies are whatever their providers return at
 * that moment.
 */
package ru.rambler.popcorn.sdk.data.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ScheduleMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class ScheduleRepositoryFactory implements Factory<ScheduleRepository> {

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ScheduleMapper> scheduleMapperProvider;

    private final Provider<NetworkState> networkStateCheckerProvider;

    private final Provider<LocationTracker> locationSourceProvider;

    private final Provider<CacheGateway> storageProvider;

    /**
     * Supplies the RetryHandlerProvider that becomes the repository's sixth constructor argument,
     * the one loadSchedules uses to create its retry handler.
     */
    private final Provider<RetryHandlerProvider> observeSchedulerProvider;

    public ScheduleRepositoryFactory(
            Provider<ApiService> apiServiceProvider,
            Provider<ScheduleMapper> scheduleMapperProvider,
            Provider<NetworkState> networkStateCheckerProvider,
            Provider<LocationTracker> locationSourceProvider,
            Provider<CacheGateway> storageProvider,
            Provider<RetryHandlerProvider> observeSchedulerProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.scheduleMapperProvider = scheduleMapperProvider;
        this.networkStateCheckerProvider = networkStateCheckerProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.storageProvider = storageProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public ScheduleRepository create() {
        // Provider order here matches the constructor's parameters one to one. Every provider is
        // called again on each invocation, with no caching.
        return new ScheduleRepository(apiServiceProvider.get(), scheduleMapperProvider.get(), networkStateCheckerProvider.get(), locationSourceProvider.get(), storageProvider.get(), observeSchedulerProvider.get());
    }

    /**
     * Static entry point that wraps the providers without calling any of them, so dependency
     * creation waits until get.
     */
    public static ScheduleRepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<ScheduleMapper> scheduleMapperProvider,
            Provider<NetworkState> networkStateCheckerProvider,
            Provider<LocationTracker> locationSourceProvider,
            Provider<CacheGateway> storageProvider,
            Provider<RetryHandlerProvider> observeSchedulerProvider) {
        return new ScheduleRepositoryFactory(apiServiceProvider, scheduleMapperProvider, networkStateCheckerProvider, locationSourceProvider, storageProvider, observeSchedulerProvider);
    }

    @Override
    public ScheduleRepository get() {
        // Delegates to create, so each injection request receives a separate ScheduleRepository.
        return create();
    }
}
