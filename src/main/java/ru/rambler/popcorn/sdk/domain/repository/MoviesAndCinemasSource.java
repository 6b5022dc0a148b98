package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * Films and cinemas that match a text; cacheKey is the cache key of the answer.
 */
public interface MoviesAndCinemasSource {

    Observable<List<SearchItem>> searchEvents(String text, String cacheKey);
}
