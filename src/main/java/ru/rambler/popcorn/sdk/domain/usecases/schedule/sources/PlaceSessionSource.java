/*
 * Base of the place schedule sources. It makes PlaceSessionsRequests bound to itself, builds one
 * cache key per kind, place and date, and reads cached sessions under that key. Each subclass
 * supplies only its kind string and fetchRemote; how cached and remote loads combine is left to
 * CachePolicyRequest.
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedule.sources;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

/**
 * Sessions at one place from a date, one FeaturedItem per event. The subclasses pick the schedule
 * of their kind of place.
 */
public abstract class PlaceSessionSource extends CachePolicyRequest<List<FeaturedItem>, PlaceSessionsRequest> {

    private final String kind;
    protected final SessionSchedulesRepository repository;

    protected PlaceSessionSource(String kind, SessionSchedulesRepository repository, RequestCache requestCache,
                                 Scheduler resultScheduler, Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.kind = kind;
        this.repository = repository;
    }

    public PlaceSessionsRequest request(CachePolicy policy) {
        return newRequest(policy);
    }

    @Override
    public PlaceSessionsRequest newRequest(CachePolicy policy) {
        return new PlaceSessionsRequest(this, policy);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchCached(PlaceSessionsRequest request) {
        return repository.getCachedPlaceSchedules(cacheKey(request));
    }

    @Override
    protected String cacheKey(PlaceSessionsRequest request) {
        // Kind and id run together with no separator: "theatre" and 12 give "schedule_theatre12_"
        // + date. If the setters weren't called, the date appears as "null" and the id as 0.
        return DebugFlags.getInstance().getDomainUrl() + "schedule_" + kind + request.getPlaceId() + "_" + request.getDate();
    }
}
