/*
 * Implements Dagger's Factory for ScheduleService, holding five unresolved providers. get()
 * delegates to newScheduleService, which resolves each provider once and passes them to the
 * constructor in its parameter order. Every call therefore returns a new ScheduleService. The
 * static create builds the same factory as the public constructor.
 */
package ru.rambler.kassa.sdk.api.services.core;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

public final class ScheduleServiceFactory implements Factory<ScheduleService> {

    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ApiMapper> mapperProvider;
    private final Provider<RetryHandlerProvider> schedulerProvider;
    /**
     * Supplies the CityDetector whose location stream drives every ScheduleService request.
     */
    private final Provider<CityDetector> cityDetectorProvider;
    private final Provider<NetworkState> networkStateProvider;

    public ScheduleServiceFactory(
            Provider<ApiService> apiServiceProvider,
            Provider<ApiMapper> mapperProvider,
            Provider<RetryHandlerProvider> schedulerProvider,
            Provider<CityDetector> cityDetectorProvider,
            Provider<NetworkState> networkStateProvider) {

        this.apiServiceProvider = apiServiceProvider;
        this.mapperProvider = mapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.cityDetectorProvider = cityDetectorProvider;
        this.networkStateProvider = networkStateProvider;
    }

    public ScheduleService newScheduleService() {
        return new ScheduleService(
                apiServiceProvider.get(),
                mapperProvider.get(),
                schedulerProvider.get(),
                cityDetectorProvider.get(),
                networkStateProvider.get()
        );
    }

    public static ScheduleServiceFactory create(
            Provider<ApiService> apiServiceProvider,
            Provider<ApiMapper> mapperProvider,
            Provider<RetryHandlerProvider> schedulerProvider,
            Provider<CityDetector> cityDetectorProvider,
            Provider<NetworkState> networkStateProvider) {
        return new ScheduleServiceFactory(apiServiceProvider, mapperProvider, schedulerProvider, cityDetectorProvider, networkStateProvider);
    }

    /**
     * Each call constructs a fresh service, and no instance is kept by the factory.
     */
    @Override
    public ScheduleService get() {
        return newScheduleService();
    }
}
