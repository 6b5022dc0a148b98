/*
 * Serves the featured list from a cache entry. It loads the Featured response stored under the
 * given key with a ten-minute age limit (600000 ms) and turns it into FeaturedItem objects with
 * the featured mapper. The result matches the output of the network-backed featured repository.
 */
package ru.rambler.popcorn.sdk.data.featured;

import java.util.List;

import rx.Observable;
import ru.rambler.popcorn.sdk.data.dto.featured.response.Featured;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.FeaturedRepository;

public class CachedFeaturedRepository implements FeaturedRepository {

    private final CacheGateway cache;
    private final FeaturedMapper mapper;

    public CachedFeaturedRepository(CacheGateway cache, FeaturedMapper mapper) {
        this.cache = cache;
        this.mapper = mapper;
    }

    @Override
    public Observable<List<FeaturedItem>> getFeatured(String cache) {
        // cached value is valid for ten minutes
        return this.cache.load(cache, Featured.class, 600000L).map(this::mapFeatured);
    }

    /**
     * Passes the whole Featured response to the mapper, as the remote repository does.
     */
    private List<FeaturedItem> mapFeatured(Featured value) {
        return mapper.toFeaturedItems(value);
    }

}
