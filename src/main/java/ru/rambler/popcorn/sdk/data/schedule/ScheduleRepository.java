/*
 * Loads a movie's schedules for a date near the device's current location, saves the response
 * under a cache key, and maps the saved value to a ScheduleModel. The location lookup comes first,
 * and its result supplies the coordinates for the API request. Errors from either step pass
 * through ApiErrorTransformer and then the retry handler. fetchEvent reuses this whole chain and
 * keeps only the event part of the model.
 */
package ru.rambler.popcorn.sdk.data.schedule;

import android.location.Location;

import rx.Observable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.schedule.ScheduleModel;
import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ScheduleMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public class ScheduleRepository {

    private final ApiService apiService;
    private final ScheduleMapper scheduleMapper;
    private final NetworkState networkStateChecker;
    private final LocationTracker locationSource;
    private final CacheGateway storage;
    private final RetryHandlerProvider observeScheduler;

    public ScheduleRepository(
            ApiService apiService,
            ScheduleMapper scheduleMapper,
            NetworkState networkStateChecker,
            LocationTracker locationSource,
            CacheGateway storage,
            RetryHandlerProvider observeScheduler
    ) {
        this.apiService = apiService;
        this.scheduleMapper = scheduleMapper;
        this.networkStateChecker = networkStateChecker;
        this.locationSource = locationSource;
        this.storage = storage;
        this.observeScheduler = observeScheduler;
    }

    public Observable<ScheduleModel> loadSchedules(long movieId, String date, String cacheKey) {
        // retryWhen sits below the location flatMap, so a retry resubscribes to getLocationAsync
        // too and takes a new location before calling the API again. The save and mapping are
        // below it and are never retried. One retry handler is created for each loadSchedules
        // call.
        return locationSource.getLocationAsync()
                .flatMap(location -> fetchSchedules(movieId, date, location))
                .compose(new ApiErrorTransformer<>(networkStateChecker))
                .retryWhen(observeScheduler.createRetryHandler())
                .flatMap(scheduleDto -> storeSchedules(cacheKey, scheduleDto))
                .map(scheduleMapper::map);
    }

    private Observable<CreationSchedules> fetchSchedules(long movieId, String date, Location location) {
        // Latitude and longitude come from the emitted Location. A null Location would throw here,
        // and flatMap delivers that as an error that passes through the transformer and the retry
        // handler.
        return apiService.getMovieSchedules(movieId, location.getLatitude(), location.getLongitude(), date, true);
    }

    // Caches the loaded schedules under the given key before mapping them
    private Observable<CreationSchedules> storeSchedules(String cacheKey, CreationSchedules scheduleDto) {
        return storage.save(cacheKey, scheduleDto);
    }

    /**
     * The event of a movie schedule, with its details, for the given date.
     */
    public Observable<Event2> fetchEvent(long eventId, String date, String cacheKey) {
        // Runs the full loadSchedules chain, including the cache write under cacheKey, with
        // eventId passed in the movieId position. It then keeps only the event from the mapped
        // model.
        return loadSchedules(eventId, date, cacheKey).map(ScheduleModel::getEvent);
    }
}
