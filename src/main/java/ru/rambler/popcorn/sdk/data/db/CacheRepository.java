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
    public <T> f.d_2<T> get(String key, Class<T> type) {
        // one day
        long ttl = 86400000L;
        // 86400000 ms is 24 h × 3600 s × 1000.
        return getWithTtl(key, type, ttl);
    }

    @Override
    public <T> f.d_2<T> getWithTtl(String key, Class<T> type, long ttl) {
        // Order matters. isFresh and deserialize read the item through optional.a(), so they rely
        // on isPresent and hasValue coming first. A value that maps to null JSON is dropped last.
        return store.get(key)
                .g()
                .c(CacheRepository::isPresent)
                .c(CacheRepository::hasValue)
                .c(r -> isFresh(ttl, r))
                .f(r -> (T) deserialize(type, r))
                .c(CacheRepository::isNotNull);
    }

    private static Boolean isPresent(com.g.a.d.b.b.f_2<CacheItem> optional) {
        return (optional != null);
    }

    private static Boolean hasValue(com.g.a.d.b.b.f_2<CacheItem> optional) {
        return (optional.a() != null);
    }

    /**
     * Age is taken from the wall clock. An item exactly ttl old counts as stale; for example, age
     * 86400000 with ttl 86400000 fails.
     */
    private static Boolean isFresh(long ttl, com.g.a.d.b.b.f_2<CacheItem> optional) {
        CacheItem item = optional.a();
        return System.currentTimeMillis() - item.getCreationDate() < ttl;
    }

    private Object deserialize(Class type, com.g.a.d.b.b.f_2<CacheItem> item) {
        CacheItem cacheItem = item.a();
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
    public <T> f.d_2<T> put(String key, T value) {
        return f.d_2.a((Callable<CacheItem>) () -> createItem(key, value))
                .d(store::put)
                .f((com.g.a.d.b.c.c_2<CacheItem> putResult) -> unwrap(value, putResult));
    }

    private <T> CacheItem buildItem(String key, T value) {
        String json = converter.toJson(value);

        if (json == null) {
            return null;
        }

        // This creation date is what isFresh later measures age from.
        return new CacheItem.Builder()
                .key(key)
                .value(json)
                .creationDate(System.currentTimeMillis())
                .build();
    }

    /**
     * The result is the caller's own value, not one read back from the store.
     */
    private static <T> T unwrap(T value, com.g.a.d.b.c.c_2<CacheItem> putResult) {
        return value;
    }

}
