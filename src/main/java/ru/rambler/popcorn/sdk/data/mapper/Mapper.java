package ru.rambler.popcorn.sdk.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps a data object of type T to a domain object of type D.
 */
public abstract class Mapper<D, T> {

    public abstract D toDomain(T value);

    /**
     * Keeps the order of the input. A null collection gives an empty list.
     */
    public List<D> toDomainList(Collection<T> values) {
        List<D> result = new ArrayList<>();
        if (values != null) {
            for (T value : values) {
                result.add(toDomain(value));
            }
        }
        return result;
    }
}
