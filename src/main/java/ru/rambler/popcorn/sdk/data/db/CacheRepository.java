/*
 * Caches objects as JSON strings in CacheItemStore, each stamped with its creation time. save
 * converts the value with JsonMapper, stores it and emits the original value. load reads the row
 * by key and emits the decoded object only when the row exists, is younger than the time-to-live
 * and decodes to non-null; otherwise it completes empty.
 */
package ru.rambler.popcorn.sdk.data.db;

import java.util.concurrent.Callable;

import ru.rambler.popcorn.sdk.data.storage.CacheItem;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.support.JsonMapper;

public class CacheRepository implements CacheGateway {

    private final CacheItemStore store;
    private final JsonMapper converter;

    public CacheRepository(CacheItemStore store, JsonMapper converter) {
        this.store = store;
        this.converter = converter;
    }

    @Override
    public <T> rx.Observable<T> load(String key, Class<T> type) {
        // one day
        long ttl = 86400000L;
        // 86,400,000 ms is 24 × 60 × 60 × 1000.
        return load(key, type, ttl);
    }

    /**
     * hasValue, isFresh and deserialize each call executeAsBlocking, so one load queries the table
     * up to three times. With ttl 86,400,000, an item created 3,600,000 ms ago passes isFresh,
     * while one created exactly 86,400,000 ms ago is dropped.
     */
    @Override
    public <T> rx.Observable<T> load(String key, Class<T> type, long ttl) {
        // Order matters. isFresh and deserialize read the item through optional.executeAsBlocking(), so they rely
        // on isPresent and hasValue coming first. A value that maps to null JSON is dropped last.
        return store.get(key)
                .first()
                .filter(CacheRepository::isPresent)
                .filter(CacheRepository::hasValue)
                .filter(r -> isFresh(ttl, r))
                .map(r -> (T) deserialize(type, r))
                .filter(CacheRepository::isNotNull);
    }

    private static Boolean isPresent(com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem> optional) {
        return (optional != null);
    }

    private static Boolean hasValue(com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem> optional) {
        return (optional.executeAsBlocking() != null);
    }

    private static Boolean isFresh(long ttl, com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem> optional) {
        CacheItem item = optional.executeAsBlocking();
        return System.currentTimeMillis() - item.getCreationDate() < ttl;
    }

    private Object deserialize(Class type, com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem> item) {
        CacheItem cacheItem = item.executeAsBlocking();
        String value = cacheItem.getValue();
        return converter.fromJson(value, type);
    }

    private static Boolean isNotNull(Object obj) {
        return (obj != null);
    }

    private CacheItem createItem(String key, Object value) throws Exception {
        return buildItem(key, value);
    }

    @Override
    public <T> rx.Observable<T> save(String key, T value) {
        // createItem runs only when subscribed; store.put skips empty or oversized JSON, and
        // unwrap ignores the put result, so the caller gets back the value it passed in whether or
        // not a row was written.
        return rx.Observable.fromCallable((Callable<CacheItem>) () -> createItem(key, value))
                .flatMap(store::put)
                .map((com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem> putResult) -> unwrap(value, putResult));
    }

    private <T> CacheItem buildItem(String key, T value) {
        String json = converter.toJson(value);

        if (json == null) {
            return null;
        }

        // isFresh measures age from this timestamp, and the key column replaces rows on conflict,
        // so saving a key again restarts its time-to-live.
        return new CacheItem.Builder()
                .key(key)
                .value(json)
                .creationDate(System.currentTimeMillis())
                .build();
    }

    private static <T> T unwrap(T value, com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem> putResult) {
        return value;
    }

}
