/*
 * Holds in-flight Rx requests in a map keyed by string, so a caller can reuse one that has already
 * started. Each stored request removes its own key from the map once it completes or fails.
 */
package ru.rambler.popcorn.sdk.domain.cache;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

public class RequestCache {

    private Map<String, Observable> cache = new HashMap<>();

    /**
     * A null key, or a key with nothing stored, yields null. The raw stored Observable is cast
     * back to the caller's result type unchecked.
     */
    public <Result> Observable<Result>  getCached(String key) {
        if (key == null) return null;
        return cache.get(key);
    }


    public  <Result> Observable<Result> cacheRequest(String key, Observable<Result> request) {
        if (key == null) return request;

        // The wrapped Observable is both stored and returned, so the removal hooks run for whoever
        // subscribes to it. A second call with the same key replaces the earlier entry.
        final Observable<Result> cachedRequest = request
                .doOnCompleted(() -> removeRequest(key))         //remove data from cache on success
                .doOnError((rx.functions.Action1<Throwable>) t -> removeOnError(key, t));     //remove data from cache on failure


        cache.put(key, cachedRequest);

        return cachedRequest;
    }

    private void removeRequest(String key) {
        final Observable result = cache.remove(key);
    }

    private void removeOnError(String key, Throwable throwable) {
        final Observable result = cache.remove(key);
    }
}
