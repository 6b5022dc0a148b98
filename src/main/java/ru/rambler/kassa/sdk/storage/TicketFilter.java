package ru.rambler.kassa.sdk.storage;

/**
 * Says whether an item of a list matches the user's search query (given in lower case).
 */
public interface TicketFilter<T> {

    boolean matches(String query, T item);
}
