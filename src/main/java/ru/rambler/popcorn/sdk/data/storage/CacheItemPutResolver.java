/*
 * StorIO put mapping for CacheItem. It gives the update query, the column values and the insert
 * query for the cache_item table. StorIO's default put tries the update on _id first and falls
 * back to the insert when no row is affected.
 */
package ru.rambler.popcorn.sdk.data.storage;

import android.content.ContentValues;

public class CacheItemPutResolver extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<CacheItem> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(CacheItem object) {
        // The row is matched only by _id, not by key, so two items with the same key and different
        // ids end up as separate rows.
        return com.pushtorefresh.storio.sqlite.queries.UpdateQuery
                .builder()
                .table("cache_item")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @Override
    public ContentValues mapToContentValues(CacheItem object) {
        // Initial capacity of 4 matches the four columns put below; adding a column means adding a
        // put here and a read in CacheItemGetResolver.
        ContentValues values = new ContentValues(4);
        // _id is written on insert too, so a stored item keeps the id it was given.
        values.put("_id", object.id);
        values.put("key", object.key);
        values.put("value", object.value);
        values.put("creation_date", object.creationDate);
        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(CacheItem object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery
                .builder()
                .table("cache_item")
                .build();
    }
}
