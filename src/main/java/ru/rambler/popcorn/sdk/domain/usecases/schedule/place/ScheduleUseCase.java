/*
 * Loads a theatre's sessions. The kind "theatre" set in the constructor becomes part of the cache
 * key that PlaceSessionSource builds, and fetchRemote sends that same key with the theatre
 * schedule call.
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedule.place;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.sources.PlaceSessionSource;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.sources.PlaceSessionsRequest;

/**
 * Sessions at a theatre, for its card.
 */
public class ScheduleUseCase extends PlaceSessionSource {

    public ScheduleUseCase(SessionSchedulesRepository repository, RequestCache requestCache,
                           Scheduler resultScheduler, Scheduler workScheduler) {
        // Changing "theatre" changes every cache key of this source, so lookups would no longer
        // match keys built before.
        super("theatre", repository, requestCache, resultScheduler, workScheduler);
    }

    /**
     * Starts a request; forCard(placeId) and mapItems(date) fill it and toSingle() runs it.
     */
    public PlaceSessionsRequest forPolicy(CachePolicy policy) {
        // Same as request(policy) in PlaceSessionSource.
        return request(policy);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(PlaceSessionsRequest request) {
        return repository.getTheatreSchedules(request.getPlaceId(), request.getDate(), cacheKey(request));
    }
}
