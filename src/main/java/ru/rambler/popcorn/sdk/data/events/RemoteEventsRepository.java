/*
 * Fetches the event listing from the network and keeps a copy in the cache. The request uses
 * either the detected location or the saved city. API errors pass through an error transformer
 * that sees the network state, and failed requests are retried by a handler. Each successful
 * CreationList is saved under the given key before being mapped to ItemResponse<Event2> items.
 * Because saving comes before mapping, the cache holds the raw CreationList, the form the
 * cache-backed events repository loads.
 */
package ru.rambler.popcorn.sdk.data.events;

import android.location.Location;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.dto.events.CreationList;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.EventsRepository;

public class RemoteEventsRepository implements EventsRepository {

    private final ApiService api;
    private final LocationTracker locationProvider;
    private final ListingMapper mapper;
    private final CityManager cityProvider;
    private final NetworkState networkState;
    private final CacheGateway cache;
    private final RetryHandlerProvider ticketApi;

    public RemoteEventsRepository(ApiService api,
                                  LocationTracker locationProvider,
                                  ListingMapper mapper,
                                  CityManager cityProvider,
                                  NetworkState networkState,
                                  CacheGateway cache,
                                  RetryHandlerProvider ticketApi) {
        this.api = api;
        this.locationProvider = locationProvider;
        this.mapper = mapper;
        this.cityProvider = cityProvider;
        this.networkState = networkState;
        this.cache = cache;
        this.ticketApi = ticketApi;
    }

    /**
     * The order matters. Retry wraps the fetch and the error transform, so a retry re-subscribes
     * to the same API observable, whose coordinates or city were picked once when getEvents was
     * called. Caching runs only on a successful response, and mapping sees the value the save
     * emits.
     */
    @Override
    public Observable<List<ItemResponse<Event2>>> getEvents(String cache, String categoryId) {
        return fetchEvents(categoryId)
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(ticketApi.createRetryHandler())
                .flatMap(value -> cacheEvents(cache, value))
                .map(this::mapEvents);
    }

    private Observable<CreationList> cacheEvents(String cache, CreationList value) {
        return this.cache.save(cache, value);
    }

    private List<ItemResponse<Event2>> mapEvents(CreationList value) {
        return mapper.toListing(value.getItems());
    }

    /**
     * The last location and the saved city id are both read before the branch, so getSavedCity is
     * called and must return a city even when coordinates end up being used.
     */
    public Observable<CreationList> fetchEvents(String categoryId) {
        Location location = locationProvider.getLastLocation();
        int cityId = cityProvider.getSavedCity().getId();

        // prefer coordinates when the location is known, otherwise fall back to the saved city
        if (locationProvider.isLocationDetected()) {
            return api.getEvents(categoryId, location.getLatitude(), location.getLongitude());
        }

        return api.getEvents(categoryId, cityId);
    }

}
