/*
 * Loads event pages for the detected location: each location emitted by the city detector triggers
 * a movies request with its latitude, longitude and category ids. Each response is mapped to a
 * list of event pages. Both public methods share this one chain.
 */
package ru.rambler.kassa.sdk.api.services.core;

import java.util.Collections;
import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * Provides access to event data source.
 */
public class EventRepository {
    private final ApiService apiService;
    private final ApiMapper mapper;
    private final RetryHandlerProvider scheduler;
    private final CityDetector locationSource;
    private final NetworkState networkState;

    public EventRepository(ApiService apiService, ApiMapper mapper, RetryHandlerProvider scheduler, CityDetector locationSource, NetworkState networkState) {
        this.apiService = apiService;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.locationSource = locationSource;
        this.networkState = networkState;
    }

    public rx.Observable<List<Page<Event>>> getEvents() {
        // Passes an immutable empty list as the category ids, reusing the filtered chain
        // unchanged.
        return getEventsFiltered(Collections.emptyList());
    }

    public rx.Observable<List<Page<Event>>> getEventsFiltered(List<String> categoryIds) {
        // flatMap merges responses, so if several locations arrive while requests are pending,
        // pages can come back out of order. The error transformer and retryWhen sit after flatMap,
        // so a retry resubscribes to observeLocation as well as to the request.
        return locationSource.observeLocation()
                .flatMap(location -> apiService.getMovies(location.getLatitude(), location.getLongitude(), categoryIds))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toEventPages);
    }
}
