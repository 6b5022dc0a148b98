/*
 * Fetches places from the API, by coordinates when a location is detected or by the saved city
 * otherwise. Errors pass through ApiErrorTransformer and the retry handler. A successful PlaceList
 * is saved to the cache under the caller's prefix, and the emitted list is mapped into pages of
 * Place2. The cached variant reads that same prefix.
 */
package ru.rambler.popcorn.sdk.data.places;

import android.location.Location;

import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.dto.place.PlaceList;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.PromoRepository;
import rx.Observable;

// Loads places from the API and stores the response in the cache before mapping it.
public class PlaceRepository implements PromoRepository {

    private final ApiService api;
    private final NetworkState networkState;
    private final PlaceMapper mapper;
    private final CityManager cityStorage;
    private final LocationTracker locationProvider;
    private final CacheGateway cache;
    private final RetryHandlerProvider scheduler;

    public PlaceRepository(ApiService api, NetworkState networkState, PlaceMapper mapper,
                           CityManager cityStorage, LocationTracker locationProvider,
                           CacheGateway cache, RetryHandlerProvider scheduler) {
        this.api = api;
        this.networkState = networkState;
        this.mapper = mapper;
        this.cityStorage = cityStorage;
        this.locationProvider = locationProvider;
        this.cache = cache;
        this.scheduler = scheduler;
    }

    // Uses the device location when it is known, otherwise the saved city.
    protected Observable<PlaceList> fetchPlaces(String placeIds) {
        // Both the last location and the saved city id are read before the branch, so both lookups
        // run on every call whichever path is taken.
        Location location = locationProvider.getLastLocation();
        int cityId = cityStorage.getSavedCity().getId();
        // fetchPlaces runs directly when loadPromoCodes is called, not inside the observable, so
        // detection is decided once; retries resubscribe to the observable returned here with the
        // same coordinates or city id.
        if (locationProvider.isLocationDetected()) {
            return api.getPlaces(placeIds, location.getLatitude(), location.getLongitude());
        } else {
            return api.getPlaces(placeIds, cityId);
        }
    }

    /**
     * Steps run in order: fetch, error transform, retry, cache save, map. Because the save follows
     * retryWhen, only a response that arrives is written to the cache.
     */
    @Override
    public Observable<List<Page<Place2>>> loadPromoCodes(String cachePrefix, String placeIds) {
        return fetchPlaces(placeIds)
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .flatMap(response -> loadCachedPlaces(cachePrefix, response))
                .map(this::mapPlaces);
    }

    /**
     * Whatever list cache.save emits is what mapPlaces receives.
     */
    private Observable<PlaceList> loadCachedPlaces(String cachePrefix, PlaceList list) {
        return cache.save(cachePrefix, list);
    }

    /**
     * Only the response's items are mapped; the PlaceList wrapper is dropped here.
     */
    private List<Page<Place2>> mapPlaces(PlaceList list) {
        return mapper.toPlaces(list.getItems());
    }
}
