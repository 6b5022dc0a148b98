package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;

/**
 * Pages of events of one type (performances, concerts, ...); cacheKey is the cache key of the
 * answer.
 */
public interface EventsRepository {

    Observable<List<ItemResponse<Event2>>> getEvents(String cacheKey, String type);
}
