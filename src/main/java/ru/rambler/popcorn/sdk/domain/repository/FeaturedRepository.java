/*
 * Contract for a source of featured items, looked up under a cache key.
 */
package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

public interface FeaturedRepository {

    Observable<List<FeaturedItem>> getFeatured(String cacheKey);
}
