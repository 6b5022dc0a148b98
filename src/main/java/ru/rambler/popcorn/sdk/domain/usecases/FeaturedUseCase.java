/*
 * Loads the featured item list under a CachePolicy, using a remote repository for fresh data and a
 * cached repository otherwise. Both sources receive the same key from cacheKey, which joins the
 * debug domain URL, "featured" and the saved city's query string, so each domain and city pair
 * gets its own entry. Requests come from getFeatured with an explicit policy, or from
 * getFeaturedItems with the base class default.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.featured.CachedFeaturedRepository;
import ru.rambler.popcorn.sdk.data.featured.RemoteFeaturedRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.FeaturedRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class FeaturedUseCase extends CachePolicyRequest<List<FeaturedItem>, BaseRequest.Request<List<FeaturedItem>>> {


    /**
     * These fields are typed as the FeaturedRepository interface, but the constructor takes the
     * cached and remote implementations, which fixes which source plays each role.
     */
    private final FeaturedRepository localSource;
    private final FeaturedRepository remoteSource;
    private final CityManager config;

    public FeaturedUseCase(CachedFeaturedRepository localSource,
                           RemoteFeaturedRepository remoteSource,
                           CityManager config,
                           RequestCache requestCache,
                           Scheduler resultScheduler,
                           Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.config = config;
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(Request<List<FeaturedItem>> request) {
        return remoteSource.getFeatured(cacheKey(request));
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchCached(Request<List<FeaturedItem>> request) {
        return localSource.getFeatured(cacheKey(request));
    }

    @Override
    protected String cacheKey(Request<List<FeaturedItem>> request) {
        // The city part is read on every call, so keys built before and after a city change
        // differ. Example: a city string "c" gives the domain URL followed by "featuredc".
        return DebugFlags.getInstance().getDomainUrl() + "featured".concat(config.getSavedCity().toQueryString());
    }

    public Request<List<FeaturedItem>> getFeatured(CachePolicy policy) {
        return newRequest(policy);
    }

    public Request<List<FeaturedItem>> getFeaturedItems() {
        return newDefaultRequest();
    }
}
