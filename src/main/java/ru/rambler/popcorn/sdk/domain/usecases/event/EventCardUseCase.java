/*
 * Loads a single event card for an event id and date. The raw BaseRequest overrides cast every
 * request to EventCardRequest, and both request factories create that type, so requests from this
 * use case always pass the cast. One key, built from the event id, date and the saved city, serves
 * as the cache key and is also handed to the repository along with the id and date.
 */
package ru.rambler.popcorn.sdk.domain.usecases.event;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.schedule.ScheduleRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class EventCardUseCase extends BaseRequest {

    private final ScheduleRepository repo;
    private final CityManager config;

    /**
     * A request of any other Request type throws ClassCastException here and in fetch.
     */
    @Override protected String cacheKey(Request request) {
        return buildKey((EventCardRequest) request);
    }

    @Override protected Observable fetch(Request request) {
        return fetchEvent((EventCardRequest) request);
    }

    @Override public Request newDefaultRequest() {
        return createParams();
    }

    @Override public Request newRequest(CachePolicy policy) {
        return new EventCardRequest(this, policy);
    }

    public EventCardUseCase(CityManager config,
                            ScheduleRepository repo,
                            RequestCache cache,
                            Scheduler resultScheduler, Scheduler workScheduler) {
        super(cache, resultScheduler, workScheduler);
        this.config = config;
        this.repo = repo;
    }

    /**
     * Reuses buildKey so the repository receives exactly the key BaseRequest caches under.
     */
    protected Observable<Event2> fetchEvent(EventCardRequest request) {
        return repo.fetchEvent(request.getEventId(),
                               request.getDate(),
                               buildKey(request));
    }

    // without a saved city the key carries no city part
    protected String buildKey(EventCardRequest request) {
        // The expression request.getEventId() + request.getDate() is evaluated first and the
        // result is appended to "event_card"; when a city is saved, its toQueryString is added to
        // that same expression.
        return config.getSavedCity() == null
            ? "event_card".concat(request.getEventId() + request.getDate())
            : "event_card".concat(request.getEventId() + request.getDate()
                                      + config.getSavedCity().toQueryString());
    }

    public EventCardRequest createParams() {
        return new EventCardRequest(this);
    }
}
