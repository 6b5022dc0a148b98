package ru.rambler.popcorn.sdk.domain.usecases.cards.event;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.EventSchedulesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.EventSchedulesUseCase;

/**
 * Sessions of a performance, for the card that lists the theatres showing it.
 */
public class EventScheduleUseCase extends EventSchedulesUseCase {

    public EventScheduleUseCase(SessionSchedulesRepository repository, RequestCache requestCache,
                                Scheduler resultScheduler, Scheduler workScheduler) {
        super("performance", repository, requestCache, resultScheduler, workScheduler);
    }

    /**
     * Starts a request; with(eventId) and with(date) fill it and cache() runs it.
     */
    public EventSchedulesRequest execute(CachePolicy policy) {
        return request(policy);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(EventSchedulesRequest request) {
        return repository.getPerformanceSchedules(request.getEventId(), request.getDate(), cacheKey(request));
    }
}
