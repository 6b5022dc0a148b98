package ru.rambler.popcorn.sdk.data.db;

import android.text.TextUtils;

import java.util.concurrent.Callable;

import ru.rambler.popcorn.sdk.data.storage.CacheItem;

/**
 * Reads and writes CacheItem rows in the cache_item table, looked up by the key column.
 */
public class CacheItemStore {

    private final com.g.a.d.c_2 storIO;

    public CacheItemStore(com.g.a.d.c_2 storIO) {
        this.storIO = storIO;
    }

    public f.d_2<com.g.a.d.b.c.c_2<CacheItem>> put(CacheItem cacheItem) {

        // empty values and values larger than 1000000 bytes are not cached
        if (TextUtils.isEmpty(cacheItem.getValue())
                || cacheItem.getValue().getBytes().length > 1000000L) {
            // Skipped items return at once with a null result and never reach the database.
            // getBytes uses the default charset, so the limit counts encoded bytes, not
            // characters.
            return f.d_2.a((com.g.a.d.b.c.c_2<CacheItem>) null);
        }

        // The write lives in the Callable and is not run by put itself.
        return f.d_2.a((Callable<com.g.a.d.b.c.c_2<CacheItem>>) () -> {
            return executePut(cacheItem);
        });
    }

    private com.g.a.d.b.c.c_2<CacheItem> executePut(CacheItem cacheItem) throws Exception {
        return storIO
                .b()
                .a(cacheItem)
                .a();
    }

    public f.d_2<com.g.a.d.b.b.f_2<CacheItem>> get(final String cacheId) {
        return f.d_2.a((Callable<com.g.a.d.b.b.f_2<CacheItem>>) () -> {
            return executeGet(cacheId);
        });
    }

    private com.g.a.d.b.b.f_2<CacheItem> executeGet(String cacheId) throws Exception {

        // The key column is declared UNIQUE, so at most one row matches.
        com.g.a.d.c.c_2 query = com.g.a.d.c.c_2.j()
                .a("cache_item")
                .a("key=?")
                .a(new String[]{cacheId})
                .a();

        return storIO
                .a()
                .b(CacheItem.class)
                .a(query)
                .a();
    }

}
