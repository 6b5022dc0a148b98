package ru.rambler.buyticket.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map that holds several values per key, keys in the order they were first added.
 */
public class MultiMap<K, V> {

    private final Map<K, List<V>> map = new LinkedHashMap<>();

    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * @return the values of the key, empty when there are none
     */
    public Collection<V> get(K key) {
        List<V> values = map.get(key);
        return values != null ? values : Collections.<V>emptyList();
    }

    public Set<K> keySet() {
        return map.keySet();
    }
}
