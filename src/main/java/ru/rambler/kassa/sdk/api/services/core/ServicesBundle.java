/*
 * Bundles the API service, response mapper, retry-handler provider and network state into one
 * object, the same group ApplicationServices holds minus the context and city detector.
 */
package ru.rambler.kassa.sdk.api.services.core;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

/**
 * Holds the services used for API requests.
 */
public class ServicesBundle {
    private final ApiMapper mapper;
    private final RetryHandlerProvider scheduler;
    private final ApiService apiService;
    private final NetworkState networkState;

    /**
     * The argument order differs from the field order; callers pass the API service, mapper, retry
     * provider, then network state.
     */
    public ServicesBundle(
            ApiService apiService, ApiMapper mapper, RetryHandlerProvider scheduler, NetworkState networkState) {
        this.apiService = apiService;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.networkState = networkState;
    }
}
