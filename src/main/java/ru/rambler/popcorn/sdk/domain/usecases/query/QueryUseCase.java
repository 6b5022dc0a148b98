/*
 * Loads pages of places for a query string through CachePolicyRequest, which has a remote fetch
 * and a cached fetch. Both fetches and the cache key use one URL built from the debug domain, the
 * query and the saved city, and pass it to a PromoRepository together with the query. Requests are
 * cast to QueryParams, which the two factories create, so a saved city and a set query are needed
 * before any fetch or key lookup.
 */
package ru.rambler.popcorn.sdk.domain.usecases.query;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.PromoRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class QueryUseCase extends CachePolicyRequest {

    private final PromoRepository secondary;
    private final PromoRepository primary;
    private final CityManager config;

    @Override protected String cacheKey(Request request) {
        return buildUrl((QueryParams) request);
    }

    @Override protected Observable fetchRemote(Request request) {
        return fetchPrimary((QueryParams) request);
    }

    @Override public Request newRequest(CachePolicy policy) {
        return createParams(policy);
    }


    @Override protected Observable fetchCached(Request request) {
        return fetchSecondary((QueryParams) request);
    }

    @Override public Request newDefaultRequest() {
        return createParams();
    }

    public QueryUseCase(CityManager config,
                        PromoRepository secondary,
                        PromoRepository primary,
                        RequestCache requestCache,
                        Scheduler resultScheduler,
                        Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        // The fields are crossed against the parameters: the field primary holds the secondary
        // argument and the other way round. fetchPrimary reads the field secondary, so fetchRemote
        // ends up calling the repository passed as primary and fetchCached calls the one passed as
        // secondary.
        this.primary = secondary;
        this.secondary = primary;
        this.config = config;
    }

    protected String buildUrl(QueryParams params) {
        // Method calls bind before +, so this is domain + (query + city query string); for domain
        // D, query q and city string c the result is D + q + c. getSavedCity must not be null.
        return DebugFlags.getInstance().getDomainUrl()
            + params.getQuery()
            .concat(config.getSavedCity().toQueryString());
    }

    protected Observable<List<Page<Place2>>> fetchPrimary(QueryParams params) {
        return secondary.loadPromoCodes(buildUrl(params), params.getQuery());
    }

    protected Observable<List<Page<Place2>>> fetchSecondary(QueryParams params) {
        return primary.loadPromoCodes(buildUrl(params), params.getQuery());
    }

    public QueryParams createParams() {
        return new QueryParams(this);
    }

    public QueryParams createParams(CachePolicy policy) {
        return new QueryParams(this, policy);
    }
}
