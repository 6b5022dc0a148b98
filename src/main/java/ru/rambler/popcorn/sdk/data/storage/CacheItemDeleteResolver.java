package ru.rambler.popcorn.sdk.data.storage;

/**
 * Deletes the cache_item row whose _id equals the item's id.
 */
public class CacheItemDeleteResolver extends com.g.a.d.b.a.a_2<CacheItem> {
    @Override
    public com.g.a.d.c.a_2 a(CacheItem cacheItem) {
        return com.g.a.d.c.a_2
                .e()
                .a("cache_item")
                .a("_id = ?")
                .a(cacheItem.id)
                .a();
    }
}
