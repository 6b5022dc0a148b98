package ru.rambler.popcorn.sdk.domain.data;

import rx.Observable;

/**
 * Response cache: values are kept as JSON under a key and read back while younger than a ttl.
 */
public interface CacheGateway {

    /**
     * Emits the value saved under key if it is younger than one day, else completes empty.
     */
    <T> Observable<T> load(String key, Class<T> type);

    /**
     * Emits the value saved under key if it is younger than ttl milliseconds, else completes empty.
     */
    <T> Observable<T> load(String key, Class<T> type, long ttl);

    /**
     * Writes value under key and emits the same value.
     */
    <T> Observable<T> save(String key, T value);
}
