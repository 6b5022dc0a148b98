/*
 * Loads a cinema's sessions by the id and date set on the request, under cache keys of kind
 * "cinema".
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedule.sources;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

/**
 * Sessions at a cinema.
 */
public class CinemaSessionSource extends PlaceSessionSource {

    public CinemaSessionSource(SessionSchedulesRepository repository, RequestCache requestCache,
                               Scheduler resultScheduler, Scheduler workScheduler) {
        // The kind "cinema" goes into the key; for example, place 42 gives domain URL +
        // "schedule_cinema42_" + date.
        super("cinema", repository, requestCache, resultScheduler, workScheduler);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(PlaceSessionsRequest request) {
        return repository.getCinemaSchedules(request.getPlaceId(), request.getDate(), cacheKey(request));
    }
}
