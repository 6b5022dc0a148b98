/*
 * Serves the movie listing from the cache alone: getMovies loads a CreationList stored under the
 * given prefix and maps its items to listing responses through ListingMapper, with no network
 * call.
 */
package ru.rambler.popcorn.sdk.data.movies;

import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.events.CreationList;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;
import rx.Observable;

// Reads movies from the local cache only, without going to the API.
public class CachedMovieRepository implements MovieRepository {

    private final ListingMapper mapper;
    private final CacheGateway cache;

    public CachedMovieRepository(ListingMapper mapper, CacheGateway cache) {
        this.mapper = mapper;
        this.cache = cache;
    }

    @Override
    public Observable<List<ItemResponse<Event2>>> getMovies(List<String> requiredContent, String cachePrefix) {
        // The age argument is 3600 * 1000 = 3,600,000, which is one hour if counted in
        // milliseconds; the loaded list flows straight into mapMovies.
        return cache.load(cachePrefix, CreationList.class, 3600 * 1000)
                .map(this::mapMovies);
    }

    private List<ItemResponse<Event2>> mapMovies(CreationList list) {
        return mapper.toListing(list.getItems());
    }
}
