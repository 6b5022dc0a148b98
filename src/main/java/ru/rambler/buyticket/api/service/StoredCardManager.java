package ru.rambler.buyticket.api.service;

/**
 * The stored payment cards API. The purchase graph builds it over its Retrofit; no call of it is
 * made yet.
 */
public interface StoredCardManager {
}
