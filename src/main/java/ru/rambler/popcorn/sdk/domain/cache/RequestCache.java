package ru.rambler.popcorn.sdk.domain.cache;

import f.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a key to a wrapped request. Per the notes below, an entry is dropped once that request
 * succeeds or fails.
 */
public class RequestCache {

    private Map<String, d_2> cache = new HashMap<>();

    public <Result> d_2<Result>  getCached(String key) {
        if (key == null) return null;
        return cache.get(key);
    }


    public  <Result> d_2<Result> cacheRequest(String key, d_2<Result> request) {
        // A null key bypasses the cache. The request comes back unwrapped and nothing is stored.
        if (key == null) return request;

        final d_2<Result> cachedRequest = request
                .a(() -> removeRequest(key))         //remove data from cache on success
                .a((f.c.b_2<Throwable>) t -> removeOnError(key, t));     //remove data from cache on failure


        // A later call with the same key replaces the earlier entry.
        cache.put(key, cachedRequest);

        return cachedRequest;
    }

    private void removeRequest(String key) {
        final d_2 result = cache.remove(key);
    }

    private void removeOnError(String key, Throwable throwable) {
        final d_2 result = cache.remove(key);
    }
}
