/*
 * Wraps StorIO reads and writes of CacheItem rows in the cache_item table as deferred RxJava 1
 * observables. put writes when subscribed and emits the prepared put, or emits null for a value it
 * refuses. get only prepares a query by key and emits it unexecuted, so the subscriber calls
 * executeAsBlocking to get the item or null.
 */
package ru.rambler.popcorn.sdk.data.db;

import android.text.TextUtils;

import java.util.concurrent.Callable;

import ru.rambler.popcorn.sdk.data.storage.CacheItem;

public class CacheItemStore {

    private final com.pushtorefresh.storio.sqlite.StorIOSQLite storIO;

    public CacheItemStore(com.pushtorefresh.storio.sqlite.StorIOSQLite storIO) {
        this.storIO = storIO;
    }

    public rx.Observable<com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem>> put(CacheItem cacheItem) {

        // empty values and values larger than 1000000 bytes are not cached
        if (TextUtils.isEmpty(cacheItem.getValue())
                || cacheItem.getValue().getBytes().length > 1000000L) {
            // Null is emitted rather than an empty observable, so a skipped put still yields one
            // item downstream.
            return rx.Observable.just((com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem>) null);
        }

        // fromCallable defers executePut, so nothing is written before subscription, and an
        // exception from the write reaches onError.
        return rx.Observable.fromCallable((Callable<com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem>>) () -> {
            return executePut(cacheItem);
        });
    }

    private com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem> executePut(CacheItem cacheItem) throws Exception {
        com.pushtorefresh.storio.sqlite.operations.put.PreparedPutObject<CacheItem> prepared = storIO
                .put()
                .object(cacheItem)
                .prepare();
        // The write runs here, but the prepared object is returned instead of the put result.
        prepared.executeAsBlocking();
        return prepared;
    }

    public rx.Observable<com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem>> get(final String cacheId) {
        return rx.Observable.fromCallable((Callable<com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem>>) () -> {
            return executeGet(cacheId);
        });
    }

    private com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<CacheItem> executeGet(String cacheId) throws Exception {

        com.pushtorefresh.storio.sqlite.queries.Query query = com.pushtorefresh.storio.sqlite.queries.Query.builder()
                .table("cache_item")
                .where("key=?")
                .whereArgs(new String[]{cacheId})
                .build();

        // The query is not run here; each executeAsBlocking call on the returned object queries
        // the table again.
        return storIO
                .get()
                .object(CacheItem.class)
                .withQuery(query)
                .prepare();
    }

}
