/*
 * Request parameters for QueryUseCase: carries a single query string on top of the use-case
 * binding and cache policy held by BaseRequest.Request. The query starts out null and is set with
 * forCategory.
 */
package ru.rambler.popcorn.sdk.domain.usecases.query;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class QueryParams extends BaseRequest.Request<List<Page<Place2>>> {

    private String query;

    protected QueryParams(BaseRequest<List<Page<Place2>>, ? extends BaseRequest.Request<List<Page<Place2>>>> useCase) {
        super(useCase);
    }

    protected QueryParams(BaseRequest<List<Page<Place2>>, ? extends BaseRequest.Request<List<Page<Place2>>>> useCase,
                          BaseRequest.CachePolicy policy) {
        super(useCase, policy);
    }

    public String getQuery() {
        return query;
    }

    /**
     * Overwrites the query on this same object and returns it for chaining; it must be called
     * before the request reaches QueryUseCase, whose URL building calls concat on the query.
     */
    public QueryParams forCategory(String query) {
        this.query = query;
        return this;
    }
}
