/*
 * Fetches movies and cinemas for a search from ApiService, writes each successful response to a
 * CacheGateway keyed by the query, and turns it into a list of SearchItem through SearchMapper.
 * searchEvents builds the whole chain. In fetchMoviesAndCinemas, the location flag chooses between
 * a coordinate request and a saved-city request. ApiErrorTransformer and the retry handler wrap
 * only that network step, and searchResults passes the result through the cache before it is
 * mapped.
 */
package ru.rambler.popcorn.sdk.data.search;

import android.location.Location;

import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper;
import ru.rambler.popcorn.sdk.domain.repository.MoviesAndCinemasSource;

public class MoviesAndCinemasRepository implements MoviesAndCinemasSource {

    private final ApiService api;
    private final SearchMapper mapper;
    private final LocationTracker locationProvider;
    private final CityManager regionProvider;
    private final NetworkState networkState;
    /**
     * Cache written by searchResults; the key is the query string alone, and no city value is part
     * of it.
     */
    private final ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource;
    private final RetryHandlerProvider scheduler;

    public MoviesAndCinemasRepository(
            ApiService api,
            SearchMapper mapper,
            LocationTracker locationProvider,
            CityManager regionProvider,
            NetworkState networkState,
            ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource,
            RetryHandlerProvider scheduler) {
        this.api = api;
        this.mapper = mapper;
        this.locationProvider = locationProvider;
        this.regionProvider = regionProvider;
        this.networkState = networkState;
        this.dataSource = dataSource;
        this.scheduler = scheduler;
    }

    /**
     * isLocationDetected is read once, when searchEvents is called, not on subscribe. A retry from
     * retryWhen resubscribes to that same captured value and calls fetchMoviesAndCinemas again,
     * which re-reads the last location. Saving and mapping sit below retryWhen, so they run only
     * after a successful response, and their failures are not retried.
     */
    @Override
    public rx.Observable<List<ru.rambler.popcorn.sdk.data.model.search.SearchItem>> searchEvents(String cityId, String query) {
        // Loads from the API, stores the response under the given key, then maps it
        return rx.Observable.just(locationProvider.isLocationDetected())
                .flatMap(isLocationDetected -> fetchMoviesAndCinemas(cityId, isLocationDetected))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .flatMap(results -> searchResults(query, results))
                .map(mapper::map);
    }

    // Uses coordinates when the location is known, otherwise the saved city
    private rx.Observable<ru.rambler.popcorn.sdk.data.dto.search.SearchResult> fetchMoviesAndCinemas(String cityId, Boolean isLocationDetected){
        if(isLocationDetected) {
            Location location = locationProvider.getLastLocation();
            return api.getMoviesAndCinemas(cityId, location.getLatitude(), location.getLongitude());
        }
        return api.getMoviesAndCinemas(cityId, regionProvider.getSavedCity().getId());
    }

    /**
     * Emits what dataSource.save emits for this result, and that emission, not the raw network
     * response, is what mapper.map receives.
     */
    private rx.Observable<ru.rambler.popcorn.sdk.data.dto.search.SearchResult> searchResults(String query, ru.rambler.popcorn.sdk.data.dto.search.SearchResult result) {
        return dataSource.save(query, result);
    }

}
