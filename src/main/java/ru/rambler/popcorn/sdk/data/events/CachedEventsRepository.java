/*
 * Serves the event listing from a cache entry instead of the network. It loads a stored
 * CreationList under the given key with a one-hour age limit (3600000 ms). It then maps the items
 * into the same list of ItemResponse<Event2> that the network-backed events repository produces.
 */
package ru.rambler.popcorn.sdk.data.events;

import java.util.List;

import rx.Observable;
import ru.rambler.popcorn.sdk.data.dto.events.CreationList;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.EventsRepository;

public class CachedEventsRepository implements EventsRepository {

    private final ListingMapper mapper;
    private final CacheGateway cache;

    public CachedEventsRepository(CacheGateway cache, ListingMapper mapper) {
        this.cache = cache;
        this.mapper = mapper;
    }

    @Override
    public Observable<List<ItemResponse<Event2>>> getEvents(String cache, String categoryId) {
        // cached value is valid for one hour
        return this.cache.load(cache, CreationList.class, 3600000L)
                .map(this::mapEvents);
    }

    /**
     * Converts only the cached list's items with the shared listing mapper, so cached and fresh
     * results have one shape.
     */
    private List<ItemResponse<Event2>> mapEvents(CreationList value) {
        return mapper.toListing(value.getItems());
    }
}
