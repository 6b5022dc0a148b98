/*
 * Fetches the movie listing from the API, by device coordinates when a location is known or by the
 * saved city otherwise. Failures pass through ApiErrorTransformer and the retry handler. A
 * successful CreationList is written to the cache under the caller's prefix, and the list that the
 * save emits is mapped into listing responses. The cached variant later reads that same prefix.
 */
package ru.rambler.popcorn.sdk.data.movies;

import android.location.Location;

import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.dto.events.CreationList;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;
import rx.Observable;

// Loads movies from the API and stores the response in the cache before mapping it.
public class RemoteMovieRepository implements MovieRepository {

    private final ApiService api;
    private final ListingMapper mapper;
    private final LocationTracker locationProvider;
    private final NetworkState networkState;
    private final CityManager cityStorage;
    private final CacheGateway cache;
    private final RetryHandlerProvider scheduler;

    public RemoteMovieRepository(ApiService api, ListingMapper mapper, LocationTracker locationProvider,
                                 NetworkState networkState, CityManager cityStorage, CacheGateway cache,
                                 RetryHandlerProvider scheduler) {
        this.api = api;
        this.mapper = mapper;
        this.locationProvider = locationProvider;
        this.networkState = networkState;
        this.cityStorage = cityStorage;
        this.cache = cache;
        this.scheduler = scheduler;
    }

    /**
     * The order of steps matters: retryWhen sits before the cache save, so a failing request is
     * retried and nothing is written until a response arrives. The retry handler sees errors after
     * ApiErrorTransformer has processed them. Each retry resubscribes through the flatMap, so
     * fetchMovies runs again with the same flag but reads the location or saved city afresh.
     */
    @Override
    public Observable<List<ItemResponse<Event2>>> getMovies(List<String> requiredContent, String cachePrefix) {
        // Location detection is evaluated once, when getMovies is called. A retry resubscribes
        // with the same branch even if detection changes meanwhile.
        return Observable.just(locationProvider.isLocationDetected())
                .flatMap(isLocationDetected -> fetchMovies(requiredContent, isLocationDetected))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .flatMap(response -> loadCachedMovies(cachePrefix, response))
                .map(this::mapMovies);
    }

    // Uses the device location when it is known, otherwise the saved city.
    private Observable<CreationList> fetchMovies(List<String> requiredContent, Boolean isLocationDetected) {
        // The boxed Boolean is unboxed here; it carries the value captured by Observable.just.
        if (isLocationDetected) {
            // The location is read only on this branch, each time fetchMovies runs, so a retry
            // uses the latest known coordinates.
            Location location = locationProvider.getLastLocation();
            return api.getMovies(location.getLatitude(), location.getLongitude(), requiredContent);
        } else {
            // The city id is read only when no location is detected.
            return api.getMovies(cityStorage.getSavedCity().getId(), requiredContent);
        }
    }

    /**
     * cache.save returns an Observable of the list, and its emission is what mapMovies receives
     * next.
     */
    private Observable<CreationList> loadCachedMovies(String cachePrefix, CreationList list) {
        return cache.save(cachePrefix, list);
    }

    /**
     * The response's items are turned into listing responses; the list wrapper itself is not
     * passed on.
     */
    private List<ItemResponse<Event2>> mapMovies(CreationList list) {
        return mapper.toListing(list.getItems());
    }
}
