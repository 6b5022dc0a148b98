/*
 * Loads the featured list for the user's current position. It waits for a location from the
 * tracker and requests featured items for those coordinates. Errors go through a network-aware
 * transformer and are retried by a handler. The raw Featured response is saved under the given
 * cache key and then mapped to FeaturedItem objects. Unlike the events path, there is no
 * saved-city fallback, so nothing is requested until a location is emitted.
 */
package ru.rambler.popcorn.sdk.data.featured;

import android.location.Location;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.dto.featured.response.Featured;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.FeaturedRepository;

public class RemoteFeaturedRepository implements FeaturedRepository {

    private final ApiService api;
    private final LocationTracker locationProvider;
    private final NetworkState networkState;
    private final FeaturedMapper mapper;
    private final CacheGateway cache;
    private final RetryHandlerProvider ticketApi;

    public RemoteFeaturedRepository(ApiService api,
                                    LocationTracker locationProvider,
                                    NetworkState networkState,
                                    FeaturedMapper mapper,
                                    CacheGateway cache,
                                    RetryHandlerProvider ticketApi) {
        this.api = api;
        this.locationProvider = locationProvider;
        this.networkState = networkState;
        this.mapper = mapper;
        this.cache = cache;
        this.ticketApi = ticketApi;
    }

    /**
     * Because retryWhen sits after flatMap, a retry re-subscribes to getLocationAsync as well, so
     * a new location may be used. Each emitted location triggers its own request and its own cache
     * save.
     */
    @Override
    public Observable<List<FeaturedItem>> getFeatured(String cache) {
        return locationProvider.getLocationAsync()
                .flatMap(this::fetchFeatured)
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(ticketApi.createRetryHandler())
                .flatMap(value -> cacheFeatured(cache, value))
                .map(this::mapFeatured);
    }

    /**
     * Uses only the latitude and longitude of the emitted location.
     */
    private Observable<Featured> fetchFeatured(Location location) {
        return api.getFeatured(location.getLatitude(), location.getLongitude());
    }

    private Observable<Featured> cacheFeatured(String cache, Featured value) {
        return this.cache.save(cache, value);
    }

    private List<FeaturedItem> mapFeatured(Featured value) {
        return mapper.toFeaturedItems(value);
    }

}
