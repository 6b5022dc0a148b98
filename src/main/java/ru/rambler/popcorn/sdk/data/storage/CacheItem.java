package ru.rambler.popcorn.sdk.data.storage;

/**
 * One row of cache_item: a JSON value saved under a unique key, with the time it was written.
 * A null id lets the database assign one on insert.
 */
public class CacheItem {

    public Integer id;
    public String key;
    public String value;
    public long creationDate;

    public CacheItem() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public static class Builder {
        private final CacheItem item = new CacheItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder value(String value) {
            item.value = value;
            return this;
        }

        public Builder creationDate(long creationDate) {
            item.creationDate = creationDate;
            return this;
        }

        public CacheItem build() {
            return item;
        }
    }
}
