/*
 * Chooses between a request's cached and remote sources according to its CachePolicy. CACHE and
 * REMOTE use one source. The two priority policies fall back to the other source when the first
 * errors or completes empty. DEFAULT emits cached results and then remote ones. Subclasses supply
 * only the two fetch methods and the key.
 */
package ru.rambler.popcorn.sdk.domain.usecases.base;

import rx.Observable;
import rx.Scheduler;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

public abstract class CachePolicyRequest<Result, Params extends BaseRequest.Request<Result>> extends BaseRequest<Result, Params> {
    public CachePolicyRequest(RequestCache cache, Scheduler resultScheduler, Scheduler workScheduler) {
        super(cache, resultScheduler, workScheduler);
    }

    protected abstract Observable<Result> fetchRemote(Params request);

    protected abstract Observable<Result> fetchCached(Params request);

    @Override
    protected Observable<Result> fetch(Params request) {
        switch (request.getPolicy()) {
            case CACHE:
                return fetchCached(request);
            case REMOTE:
                return fetchRemote(request);
            case CACHE_PRIORITY:
                // Both sources are created on every CACHE_PRIORITY, REMOTE_PRIORITY and DEFAULT
                // fetch. In the priority cases, one second-source object is passed to both
                // onErrorResumeNext and switchIfEmpty.
                Observable<Result> remoteRequest = fetchRemote(request);
                return fetchCached(request).onErrorResumeNext(remoteRequest).switchIfEmpty(remoteRequest);
            case REMOTE_PRIORITY:
                Observable<Result> cacheRequest = fetchCached(request);
                return fetchRemote(request).onErrorResumeNext(cacheRequest).switchIfEmpty(cacheRequest);
            case DEFAULT:
            default:
                // concatWith subscribes to the remote source only after the cached one completes,
                // and an error from the cached source ends the stream before remote. For example,
                // if the cache emits list A and the remote emits list B, the subscriber sees A
                // then B.
                return fetchCached(request).concatWith(fetchRemote(request));
        }
    }

}
