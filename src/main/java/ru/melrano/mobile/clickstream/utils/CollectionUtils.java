/*
 * Helpers that treat a null collection or map as empty and always return a new ArrayList wherever
 * they return a list.
 */
package ru.melrano.mobile.clickstream.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for collections and maps
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Returns a new mutable list, so callers may add to it.
     */
    public static <T> List<T> copyOf(List<T> list) {
        // A null argument gives an empty list; the elements are shared with the argument, not
        // copied.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> T firstOrNull(List<T> list) {
        // Returns null both for a null or empty list and for a list whose first element is null,
        // so a null result does not tell these cases apart.
        return isEmpty(list) ? null : list.get(0);
    }

    /**
     * Keeps order and size: [a, b] gives [f(a), f(b)]. A null list gives an empty list without
     * calling mapper.
     */
    public static <T, R> List<R> mapList(List<T> list, Function<T, R> mapper) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    public interface Function<T, R> {
        R apply(T item);
    }
}
