/*
 * Loads session schedules and caches the raw answers. The event loaders first wait for
 * LocationTracker to emit a location and send its latitude and longitude with the event id and
 * date; the place loaders send only the place id and date. Both kinds then pass through the same
 * chain: errors are mapped by ApiErrorTransformer against NetworkState, the request is retried
 * through the handler from RetryHandlerProvider, the raw DTO is saved under the caller's key
 * through CacheGateway, and FeaturedMapper turns it into FeaturedItem lists. The cached readers
 * load that key with the same TTL and mapper, so a caller should use one key for a loader and its
 * matching reader.
 */
package ru.rambler.popcorn.sdk.data.schedule;

import java.util.List;

import rx.Observable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.dto.schedule.place.PlaceSchedules;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

/**
 * Sessions of an event near the user, or of a place, for a date. Answers are saved raw under the
 * caller's key, and the cached methods read them back for up to an hour.
 */
public class SessionSchedulesRepository {

    /**
     * In milliseconds: 60 min × 60 s × 1000 ms = 3 600 000, one hour. Both cached readers pass it
     * to storage.load.
     */
    private static final long CACHE_TTL = 3600000L;

    private final ApiService apiService;
    private final FeaturedMapper mapper;
    private final NetworkState networkState;
    private final LocationTracker locationSource;
    private final CacheGateway storage;
    private final RetryHandlerProvider retryHandler;

    public SessionSchedulesRepository(ApiService apiService, FeaturedMapper mapper, NetworkState networkState,
                                      LocationTracker locationSource, CacheGateway storage, RetryHandlerProvider retryHandler) {
        this.apiService = apiService;
        this.mapper = mapper;
        this.networkState = networkState;
        this.locationSource = locationSource;
        this.storage = storage;
        this.retryHandler = retryHandler;
    }

    /**
     * The API call is made inside flatMap, so it is only sent once the location Observable emits;
     * each emitted location triggers one request. The fifth argument, false, is passed unchanged
     * by all four event loaders.
     */
    public Observable<List<FeaturedItem>> getMovieSchedules(long movieId, String date, String cacheKey) {
        return loadEventSchedules(locationSource.getLocationAsync()
                .flatMap(location -> apiService.getMovieSchedules(movieId, location.getLatitude(), location.getLongitude(), date, false)), cacheKey);
    }

    public Observable<List<FeaturedItem>> getConcertSchedules(long concertId, String date, String cacheKey) {
        return loadEventSchedules(locationSource.getLocationAsync()
                .flatMap(location -> apiService.getConcertSchedules(concertId, location.getLatitude(), location.getLongitude(), date, false)), cacheKey);
    }

    public Observable<List<FeaturedItem>> getEventSchedules(long eventId, String date, String cacheKey) {
        return loadEventSchedules(locationSource.getLocationAsync()
                .flatMap(location -> apiService.getEventSchedules(eventId, location.getLatitude(), location.getLongitude(), date, false)), cacheKey);
    }

    public Observable<List<FeaturedItem>> getPerformanceSchedules(long performanceId, String date, String cacheKey) {
        return loadEventSchedules(locationSource.getLocationAsync()
                .flatMap(location -> apiService.getPerformanceSchedules(performanceId, location.getLatitude(), location.getLongitude(), date, false)), cacheKey);
    }

    /**
     * The class given to storage.load must match what was saved. Event loaders save
     * CreationSchedules, so only keys written by an event loader should be read here.
     */
    public Observable<List<FeaturedItem>> getCachedEventSchedules(String cacheKey) {
        return storage.load(cacheKey, CreationSchedules.class, CACHE_TTL).map(mapper::toFeaturedItems);
    }

    /**
     * Place loaders send no location, so nothing waits on LocationTracker before the request is
     * made.
     */
    public Observable<List<FeaturedItem>> getCinemaSchedules(long placeId, String date, String cacheKey) {
        return loadPlaceSchedules(apiService.getCinemaSchedules(placeId, date), cacheKey);
    }

    public Observable<List<FeaturedItem>> getTheatreSchedules(long placeId, String date, String cacheKey) {
        return loadPlaceSchedules(apiService.getTheatreSchedules(placeId, date), cacheKey);
    }

    public Observable<List<FeaturedItem>> getConcertHallSchedules(long placeId, String date, String cacheKey) {
        return loadPlaceSchedules(apiService.getConcertHallSchedules(placeId, date), cacheKey);
    }

    /**
     * This is the reader for the three place loaders, which save PlaceSchedules. Reading an event
     * loader's key here would ask the cache for the wrong type.
     */
    public Observable<List<FeaturedItem>> getCachedPlaceSchedules(String cacheKey) {
        return storage.load(cacheKey, PlaceSchedules.class, CACHE_TTL).map(mapper::toFeaturedItems);
    }

    /**
     * The order of the steps matters. retryWhen comes after the error transform, so it sees the
     * mapped errors. save comes after the retry, so only a successful answer is written to the
     * cache. The mapping runs last, so the cache keeps the raw DTO, and the cached readers map it
     * again when they read it.
     */
    private Observable<List<FeaturedItem>> loadEventSchedules(Observable<CreationSchedules> request, String cacheKey) {
        return request
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(retryHandler.createRetryHandler())
                .flatMap(schedules -> storage.save(cacheKey, schedules))
                .map(mapper::toFeaturedItems);
    }

    /**
     * Same chain as loadEventSchedules, for PlaceSchedules. It is a separate method because
     * mapper::toFeaturedItems is resolved here against the place DTO type.
     */
    private Observable<List<FeaturedItem>> loadPlaceSchedules(Observable<PlaceSchedules> request, String cacheKey) {
        return request
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(retryHandler.createRetryHandler())
                .flatMap(schedules -> storage.save(cacheKey, schedules))
                .map(mapper::toFeaturedItems);
    }
}
