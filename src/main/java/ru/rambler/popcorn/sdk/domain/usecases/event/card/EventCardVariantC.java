/*
 * Forwards all six constructor arguments unchanged to EventCardRequest and overrides nothing, so
 * keys, sources and cache policies behave exactly as in the parent class.
 */
package ru.rambler.popcorn.sdk.domain.usecases.event.card;

import rx.Scheduler;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.EventCardRepository;

public class EventCardVariantC extends EventCardRequest {

    public EventCardVariantC(EventCardRepository cacheSource, EventCardRepository remoteSource, CityManager settings, RequestCache cache, Scheduler resultScheduler, Scheduler workScheduler) {
        super(cacheSource, remoteSource, settings, cache, resultScheduler, workScheduler);
    }
}
