package ru.rambler.buyticket.domain.storage;

/**
 * Keys remembered for the life of the app.
 */
public interface GoodsCache {

    boolean contains(String key);

    void put(String key);
}
