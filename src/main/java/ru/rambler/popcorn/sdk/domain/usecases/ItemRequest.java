/*
 * Request type for DualSourceListUseCase that carries the query string used to build its URL and
 * cache key. The constructor is package-private, so only code in this package, such as
 * createRequest, can create one. cacheKey stores the query and returns the same request for
 * chaining.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class ItemRequest extends BaseRequest.Request<List<ItemResponse<Event2>>>{
    
    /**
     * Stays null until cacheKey is called, and DualSourceListUseCase.buildUrl dereferences it.
     */
    private String query;

    ItemRequest(final DualSourceListUseCase useCase, final BaseRequest.CachePolicy cachePolicy) {
        super(useCase, cachePolicy);
    }

    public String getQuery() {
        return query;
    }

    public ItemRequest cacheKey(String query) {
        this.query = query;
        return this;
    }
}
