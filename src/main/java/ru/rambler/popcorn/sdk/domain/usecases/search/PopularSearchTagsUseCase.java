/*
 * Loads the popular search tags for the saved city through CachePolicyRequest, with a remote
 * source and a second source for cached data. Both sources get the same string, built from the
 * debug domain, a fixed path and the saved city, which also serves as the cache key.
 * fetch(CachePolicy) only creates a request with the given policy for callers.
 */
package ru.rambler.popcorn.sdk.domain.usecases.search;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.SearchTagsSource;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class PopularSearchTagsUseCase
    extends CachePolicyRequest<List<SearchItem>, BaseRequest.Request<List<SearchItem>>> {

    protected final String tagsPath = "popular_search_tags";

    private final SearchTagsSource repo;
    private final SearchTagsSource secondaryRepo;
    private final CityManager config;

    public PopularSearchTagsUseCase(CityManager config,
                                    SearchTagsSource repo,
                                    SearchTagsSource secondaryRepo,
                                    RequestCache requestCache,
                                    Scheduler resultScheduler, Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.repo = repo;
        this.secondaryRepo = secondaryRepo;
        this.config = config;
    }

    @Override protected Observable<List<SearchItem>> fetchRemote(Request<List<SearchItem>> request) {
        return repo.loadTags(cacheKey(request));
    }

    @Override protected Observable<List<SearchItem>> fetchCached(Request<List<SearchItem>> request) {
        return secondaryRepo.loadTags(cacheKey(request));
    }

    /**
     * The request is ignored, so the key varies only with the domain and the saved city; for
     * domain D and city string c it is D + "popular_search_tags" + c. getSavedCity must not be
     * null.
     */
    @Override protected String cacheKey(Request<List<SearchItem>> request) {
        return DebugFlags.getInstance().getDomainUrl()
            + tagsPath.concat(config.getSavedCity().toQueryString());
    }

    /**
     * Returns newRequest(policy), a Request object, not an Observable of tags.
     */
    public Request<List<SearchItem>> fetch(CachePolicy policy) {
        return newRequest(policy);
    }
}
