package ru.rambler.popcorn.sdk.domain.usecases.search;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Request that carries the search text. The query starts as null and must be set before execute.
 */
public class SearchEventsRequest extends BaseRequest.Request<List<SearchItem>> {

    private String query;

    SearchEventsRequest(SearchEventsUseCase useCase) {
        super(useCase);
    }

    SearchEventsRequest(SearchEventsUseCase useCase, BaseRequest.CachePolicy policy) {
        super(useCase, policy);
    }

    public String getQuery() {
        return query;
    }

    public SearchEventsRequest withQuery(String query) {
        this.query = query;
        return this;
    }
}
