/*
 * Base of the event schedule use cases. It makes EventSchedulesRequests bound to itself, builds
 * one cache key per kind, event and date, and reads cached sessions under that key. Each subclass
 * passes its kind string and writes fetchRemote, and callers get requests through request(policy).
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedules.events;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

/**
 * Sessions of one event on a date at the places near the user, one FeaturedItem per place. The
 * subclasses pick the schedule of their kind of event.
 */
public abstract class EventSchedulesUseCase extends CachePolicyRequest<List<FeaturedItem>, EventSchedulesRequest> {

    private final String kind;
    protected final SessionSchedulesRepository repository;

    protected EventSchedulesUseCase(String kind, SessionSchedulesRepository repository, RequestCache requestCache,
                                    Scheduler resultScheduler, Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.kind = kind;
        this.repository = repository;
    }

    public EventSchedulesRequest request(CachePolicy policy) {
        return newRequest(policy);
    }

    @Override
    public EventSchedulesRequest newRequest(CachePolicy policy) {
        return new EventSchedulesRequest(this, policy);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchCached(EventSchedulesRequest request) {
        // Reads under the same key that the subclasses pass to their remote schedule calls.
        return repository.getCachedEventSchedules(cacheKey(request));
    }

    @Override
    protected String cacheKey(EventSchedulesRequest request) {
        // Example: kind "movie" with event 7 gives domain URL + "schedule_movie7_" + date. The
        // "schedule_" prefix is shared with the place sources, which use other kind strings.
        return DebugFlags.getInstance().getDomainUrl() + "schedule_" + kind + request.getEventId() + "_" + request.getDate();
    }
}
