/*
 * Searches events by a query for the saved city through CachePolicyRequest, with a remote path and
 * a cached path. Requests are cast to SearchEventsRequest, which the two factories create. One
 * URL, built from the debug domain, a fixed search path, the query and the saved city, is the
 * cache key and is also passed with the query to the chosen MoviesAndCinemasSource.
 */
package ru.rambler.popcorn.sdk.domain.usecases.search;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.MoviesAndCinemasSource;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class SearchEventsUseCase extends CachePolicyRequest {

    private final MoviesAndCinemasSource primaryRepo;
    private final MoviesAndCinemasSource secondaryRepo;
    private final CityManager config;

    @Override protected String cacheKey(Request request) {
        return buildUrl((SearchEventsRequest) request);
    }

    /**
     * fetchRemote goes through fetchPrimary, which calls secondaryRepo; fetchCached goes through
     * fetchSecondary, which calls primaryRepo.
     */
    @Override protected Observable fetchRemote(Request request) {
        return fetchPrimary((SearchEventsRequest) request);
    }

    @Override public Request newRequest(CachePolicy policy) {
        return createParams(policy);
    }


    @Override protected Observable fetchCached(Request request) {
        return fetchSecondary((SearchEventsRequest) request);
    }

    @Override public Request newDefaultRequest() {
        return createParams();
    }

    public SearchEventsUseCase(CityManager config,
                               MoviesAndCinemasSource primaryRepo,
                               MoviesAndCinemasSource secondaryRepo,
                               RequestCache requestCache,
                               Scheduler resultScheduler,
                               Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.primaryRepo = primaryRepo;
        this.secondaryRepo = secondaryRepo;
        this.config = config;
    }

    protected Observable<List<SearchItem>> fetchPrimary(SearchEventsRequest request) {
        // Arguments go in the order query, URL, the reverse of the PromoRepository calls in
        // QueryUseCase.
        return secondaryRepo.searchEvents(request.getQuery(), buildUrl(request));
    }

    protected String buildUrl(SearchEventsRequest request) {
        // Example: with domain D, query q and city string c this yields D +
        // "events_lat_lng_search" + q + c. The query and getSavedCity must both be non-null, since
        // concat is called on the query and toQueryString on the city.
        return DebugFlags.getInstance().getDomainUrl()
            + "events_lat_lng_search"
            .concat(request.getQuery()
            .concat(config.getSavedCity().toQueryString()));
    }

    protected Observable<List<SearchItem>> fetchSecondary(SearchEventsRequest request) {
        return primaryRepo.searchEvents(request.getQuery(), buildUrl(request));
    }

    public SearchEventsRequest createParams() {
        return new SearchEventsRequest(this);
    }

    public SearchEventsRequest createParams(CachePolicy policy) {
        return new SearchEventsRequest(this, policy);
    }
}
