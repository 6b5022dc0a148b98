/*
 * Serves the place pages from the cache alone: loadPromoCodes loads a PlaceList stored under the
 * given prefix and maps its items into pages of Place2 through PlaceMapper, with no network call.
 */
package ru.rambler.popcorn.sdk.data.places;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.dto.place.PlaceList;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.PromoRepository;
import rx.Observable;

// Reads places from the local cache only, without going to the API.
public class CachedPlaceRepository implements PromoRepository {

    private final PlaceMapper mapper;
    private final CacheGateway cache;

    public CachedPlaceRepository(PlaceMapper mapper, CacheGateway cache) {
        this.mapper = mapper;
        this.cache = cache;
    }

    @Override
    public Observable<List<Page<Place2>>> loadPromoCodes(String cachePrefix, String placeId) {
        // The age argument is 24 * 3600 * 1000 = 86,400,000, one day if counted in milliseconds,
        // which is 24 times the movie cache's value.
        return cache.load(cachePrefix, PlaceList.class, 24 * 3600 * 1000)
                .map(this::mapPlaces);
    }

    private List<Page<Place2>> mapPlaces(PlaceList list) {
        return mapper.toPlaces(list.getItems());
    }
}
