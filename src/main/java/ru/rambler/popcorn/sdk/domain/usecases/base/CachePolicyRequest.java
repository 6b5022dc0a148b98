package ru.rambler.popcorn.sdk.domain.usecases.base;

import f.d_2;
import f.g_2;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

public abstract class CachePolicyRequest<Result, Request extends BaseRequest.RequestParams<Result>> extends BaseRequest<Result, Request> {
    public CachePolicyRequest(RequestCache cache, g_2 subscr, g_2 obser) {
        super(cache, subscr, obser);
    }

    protected abstract d_2<Result> fetchRemote(Request request);

    protected abstract d_2<Result> fetchCached(Request request);

    @Override
    protected d_2<Result> fetch(Request request) {
        // A null policy throws NullPointerException here rather than reaching default.
        switch (request.getPolicy()) {
            case CACHE:
                return fetchCached(request);
            case REMOTE:
                return fetchRemote(request);
            case CACHE_PRIORITY:
                // Both sources are created on every CACHE_PRIORITY, REMOTE_PRIORITY and DEFAULT
                // fetch. In the priority cases, one second-source object is passed to both h and
                // e.
                d_2<Result> remoteRequest = fetchRemote(request);
                return fetchCached(request).h(remoteRequest).e(remoteRequest);
            case REMOTE_PRIORITY:
                d_2<Result> cacheRequest = fetchCached(request);
                return fetchRemote(request).h(cacheRequest).e(cacheRequest);
            case DEFAULT:
            default:
                return fetchCached(request).d(fetchRemote(request));
        }
    }

}
