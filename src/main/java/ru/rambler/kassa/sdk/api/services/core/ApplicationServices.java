/*
 * Groups six dependencies (the Android context, API service, response mapper, retry-handler
 * provider, city detector and network state) into one object whose fields are all final and set
 * once in the constructor.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.content.Context;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * Holds the services used for API requests together with the context and location source.
 */
public class ApplicationServices {
    private final Context context;
    private final ApiMapper mapper;
    private final RetryHandlerProvider scheduler;
    /**
     * Typed as CityDetector, whose observeLocation stream EventRepository uses for request
     * coordinates.
     */
    private final CityDetector locationSource;
    private final ApiService apiService;
    private final NetworkState networkState;

    /**
     * Stores each argument as given; because every field is final, this is the only place they can
     * be assigned.
     */
    public ApplicationServices(final Context context,
                               final ApiService apiService,
                               final ApiMapper mapper,
                               final RetryHandlerProvider scheduler,
                               final CityDetector locationSource,
                               final NetworkState networkState) {
        this.context = context;
        this.apiService = apiService;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.locationSource = locationSource;
        this.networkState = networkState;
    }
}
