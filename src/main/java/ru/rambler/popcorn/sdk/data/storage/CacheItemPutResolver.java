package ru.rambler.popcorn.sdk.data.storage;

import android.content.ContentValues;

/**
 * Row targeting and column mapping for writing a CacheItem to cache_item.
 */
public class CacheItemPutResolver extends com.g.a.d.b.c.a_2<CacheItem> {
    @Override
    public com.g.a.d.c.e_2 b(CacheItem object) {
        return com.g.a.d.c.e_2
                .e()
                .a("cache_item")
                .a("_id = ?")
                .a(object.id)
                .a();
    }

    @Override
    public ContentValues c(CacheItem object) {
        // The capacity of 4 matches the four columns put below.
        ContentValues values = new ContentValues(4);
        values.put("_id", object.id);
        values.put("key", object.key);
        values.put("value", object.value);
        values.put("creation_date", object.creationDate);
        return values;
    }

    @Override
    public com.g.a.d.c.b_2 a(CacheItem object) {
        return com.g.a.d.c.b_2
                .d()
                .a("cache_item")
                .a();
    }
}
