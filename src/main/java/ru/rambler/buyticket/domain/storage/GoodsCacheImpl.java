/*
 * Keeps the keys in a synchronized in-memory set, so single contains and put calls may come from
 * several threads.
 */
package ru.rambler.buyticket.domain.storage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link GoodsCache} in memory.
 */
public class GoodsCacheImpl implements GoodsCache {

    private final Set<String> keys = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public boolean contains(String key) {
        return keys.contains(key);
    }

    @Override
    public void put(String key) {
        // Putting a key already held leaves the set unchanged, and no method removes keys.
        keys.add(key);
    }
}
