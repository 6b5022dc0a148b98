/*
 * Base of the use-case requests: a subclass supplies fetch and cacheKey, and callers get a Request
 * from newRequest or newDefaultRequest and call execute. execute calls back into the owning
 * executor, which looks up RequestCache by key. It either returns the stored observable, or builds
 * fetch(request) with schedulers applied, shares it and stores it.
 */
package ru.rambler.popcorn.sdk.domain.usecases.base;

import rx.Observable;
import rx.Scheduler;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

public abstract class BaseRequest<Result, Params extends BaseRequest.Request<Result>> {
    /**
     * Built once in the constructor, so every observable that cachedOrFetch creates gets the same
     * pair of schedulers.
     */
    private Observable.Transformer<Result, Result> loader;

    protected abstract Observable<Result> fetch(Params request);

    protected abstract String cacheKey(Params request);

    private final RequestCache cache;

    public BaseRequest(RequestCache cache, Scheduler resultScheduler, Scheduler workScheduler) {
        this.cache = cache;
        this.loader =
                singleSource -> applySchedulers(resultScheduler, workScheduler, singleSource);
        
    }

    /**
     * observeOn with delayError true delivers buffered items before an error instead of dropping
     * them. subscribeOn moves the subscription, and so the start of the fetch, onto workScheduler.
     */
    private static <T> Observable<T> applySchedulers(Scheduler resultScheduler, Scheduler workScheduler, Observable<T> singleSource) {
        return singleSource
                .observeOn(resultScheduler, true)
                .subscribeOn(workScheduler);
    }

    // Reuses the request cached under this key, or starts a new one and caches it.
    private Observable<Result> cachedOrFetch(Params request) {
        String key = cacheKey(request);
        Observable<Result> cached = cache.getCached(key);
        if (cached == null) {
            // publish().refCount() lets all subscribers of the cached observable share one
            // upstream subscription. It connects on the first subscriber and disconnects when none
            // remain. What cacheRequest returns, not result itself, is handed back.
            Observable<Result> result = fetch(request).compose(loader).publish().refCount();
            cached = cache.cacheRequest(key, result);
        }
        return cached;
    }

    /**
     * DEFAULT is the policy that CachePolicyRequest treats as cached results followed by remote
     * ones.
     */
    public Params newDefaultRequest() {
        return newRequest(CachePolicy.DEFAULT);
    }

    /**
     * BaseRequest only stores the policy in Request; CachePolicyRequest.fetch is what interprets
     * it.
     */
    public enum CachePolicy {
        DEFAULT,
        REMOTE,
        CACHE,
        CACHE_PRIORITY,
        REMOTE_PRIORITY,
    }

    public static class Request<Result> {
        private final CachePolicy policy;
        /**
         * This is a raw type, which lets execute pass the Request to the executor's private
         * cachedOrFetch. The nested class can reach that method.
         */
        private final BaseRequest executor;

        protected Request(BaseRequest<Result, ? extends Request<Result>> executor) {
            this(executor, CachePolicy.DEFAULT);
        }


        protected Request(BaseRequest<Result, ? extends Request<Result>> executor, CachePolicy policy) {
            this.executor = executor;
            this.policy = policy;
        }

        public CachePolicy getPolicy() {
            return policy;
        }

        public Observable<Result> execute() {
            return this.executor.cachedOrFetch(this);
        }

    }

    public Params newRequest(CachePolicy policy) {
        // This is an unchecked cast that holds only when Params is Request itself.
        // EventCardRequest overrides this method to build its own EventCardParams instead.
        return (Params) new Request<Result>(this, policy);
    }
}
