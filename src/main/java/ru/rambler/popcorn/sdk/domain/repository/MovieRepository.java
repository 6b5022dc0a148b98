package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;

/**
 * Pages of films of the given time ranges ("now", "soon"); cacheKey is the cache key of the answer.
 */
public interface MovieRepository {

    Observable<List<ItemResponse<Event2>>> getMovies(List<String> timeRanges, String cacheKey);
}
