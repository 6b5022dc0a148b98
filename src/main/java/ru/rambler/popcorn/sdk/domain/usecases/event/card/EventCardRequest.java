/*
 * Loads the card items of one event, named by the event id and type in EventCardParams, from a
 * cache or remote EventCardRepository under CachePolicyRequest's policies. cardUrl builds one
 * string that serves as the RequestCache key and is also passed to both repositories. The
 * newRequest overrides create EventCardParams, so the Params type matches.
 */
package ru.rambler.popcorn.sdk.domain.usecases.event.card;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.event.EventCardItem;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.EventCardRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class EventCardRequest
        extends CachePolicyRequest<List<EventCardItem>, EventCardParams> {

    private final EventCardRepository cacheSource;
    private final EventCardRepository remoteSource;
    private final CityManager settings;

    public EventCardRequest(EventCardRepository cacheSource,
                            EventCardRepository remoteSource,
                            CityManager settings,
                            RequestCache cache,
                            Scheduler resultScheduler,
                            Scheduler workScheduler) {
        super(cache, resultScheduler, workScheduler);
        this.cacheSource = cacheSource;
        this.remoteSource = remoteSource;
        this.settings = settings;
    }

    @Override
    protected Observable<List<EventCardItem>> fetchRemote(EventCardParams request) {
        // Forwards to fetchRemoteCard, so overriding either method changes what the remote policy
        // branches receive.
        return fetchRemoteCard(request);
    }

    protected Observable<List<EventCardItem>> fetchRemoteCard(EventCardParams request) {
        return remoteSource.getEventCard(request.getEventId(), request.getEventType(), cardUrl(request));
    }

    @Override
    protected Observable<List<EventCardItem>> fetchCached(EventCardParams request) {
        // Forwards to fetchCachedCard, in the same way as the remote pair.
        return fetchCachedCard(request);
    }

    protected Observable<List<EventCardItem>> fetchCachedCard(EventCardParams request) {
        return cacheSource.getEventCard(request.getEventId(), request.getEventType(), cardUrl(request));
    }

    @Override
    protected String cacheKey(EventCardParams request) {
        // The key equals the card URL, so requests with the same event id, event type and saved
        // city share one RequestCache entry.
        return cardUrl(request);
    }

    protected String cardUrl(EventCardParams request) {
        // After the "event_card" prefix, this appends the event id, the event type and the saved
        // city id, with no separator between them. When no city is saved, the empty string is
        // appended instead of the city id.
        return DebugFlags.getInstance().getDomainUrl() + "event_card".concat(request.getEventId() + request.getEventType() + (settings.getSavedCity() != null ? settings.getSavedCity().getId() : ""));
    }

    @Override
    public EventCardParams newDefaultRequest() {
        // This builds EventCardParams directly, where the base version would cast a plain Request.
        return new EventCardParams(this);
    }

    @Override
    public EventCardParams newRequest(CachePolicy policy) {
        // The policy passes through to EventCardParams, which is what CachePolicyRequest.fetch
        // switches on.
        return new EventCardParams(this, policy);
    }
}
