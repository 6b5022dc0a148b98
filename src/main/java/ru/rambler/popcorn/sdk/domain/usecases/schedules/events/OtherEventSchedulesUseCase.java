/*
 * Loads the schedules of an event by its id and date. It hands the cache, both schedulers and the
 * "event" string to EventSchedulesUseCase and supplies only the remote fetch.
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedules.events;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

/**
 * Sessions of any other event.
 */
public class OtherEventSchedulesUseCase extends EventSchedulesUseCase {

    public OtherEventSchedulesUseCase(SessionSchedulesRepository repository, RequestCache requestCache,
                                      Scheduler resultScheduler, Scheduler workScheduler) {
        super("event", repository, requestCache, resultScheduler, workScheduler);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(EventSchedulesRequest request) {
        // The repository gets the request's event id and date plus the key that cacheKey builds
        // for this same request.
        return repository.getEventSchedules(request.getEventId(), request.getDate(), cacheKey(request));
    }
}
