/*
 * Loads a concert's sessions by the event id and date set on the request, under cache keys of kind
 * "concert".
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedules.events;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

/**
 * Sessions of a concert.
 */
public class ConcertSchedulesUseCase extends EventSchedulesUseCase {

    public ConcertSchedulesUseCase(SessionSchedulesRepository repository, RequestCache requestCache,
                                   Scheduler resultScheduler, Scheduler workScheduler) {
        // Keys look like domain URL + "schedule_concert5_" + date for event 5.
        super("concert", repository, requestCache, resultScheduler, workScheduler);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(EventSchedulesRequest request) {
        // The concert schedule call also gets the key, the same one fetchCached reads.
        return repository.getConcertSchedules(request.getEventId(), request.getDate(), cacheKey(request));
    }
}
