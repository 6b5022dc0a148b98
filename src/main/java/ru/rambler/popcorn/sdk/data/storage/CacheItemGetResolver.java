/*
 * Turns one cache_item cursor row into a new CacheItem, copying the _id, key, value and
 * creation_date columns into its fields.
 */
package ru.rambler.popcorn.sdk.data.storage;

import android.database.Cursor;

public class CacheItemGetResolver extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<CacheItem> {
    @Override
    public CacheItem mapFromCursor(Cursor cursor) {
        CacheItem typeMapped = new CacheItem();
        // A NULL _id leaves id at its default, which covers rows from queries that select no id.
        if (!cursor.isNull(cursor.getColumnIndex("_id"))) {
            typeMapped.id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        // getColumnIndex returns -1 for a column missing from the projection, so queries must
        // select key, value and creation_date.
        typeMapped.key = cursor.getString(cursor.getColumnIndex("key"));
        typeMapped.value = cursor.getString(cursor.getColumnIndex("value"));
        typeMapped.creationDate = cursor.getLong(cursor.getColumnIndex("creation_date"));
        return typeMapped;
    }
}
