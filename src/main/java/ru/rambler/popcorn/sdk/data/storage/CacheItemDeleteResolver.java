/*
 * StorIO delete mapping for CacheItem: it builds a DeleteQuery on the cache_item table that
 * matches one row by its _id.
 */
package ru.rambler.popcorn.sdk.data.storage;

public class CacheItemDeleteResolver extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<CacheItem> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(CacheItem cacheItem) {
        // Only the id is used, so a CacheItem whose id was never set or loaded will not match the
        // row it came from.
        return com.pushtorefresh.storio.sqlite.queries.DeleteQuery
                .builder()
                .table("cache_item")
                .where("_id = ?")
                .whereArgs(cacheItem.id)
                .build();
    }
}
