package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * What is searched for most near the user; cacheKey is the cache key of the answer.
 */
public interface SearchTagsSource {

    Observable<List<SearchItem>> loadTags(String cacheKey);
}
