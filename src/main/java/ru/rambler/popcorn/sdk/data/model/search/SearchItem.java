package ru.rambler.popcorn.sdk.data.model.search;

import java.io.Serializable;

/**
 * Something a search can find and a card can open: an event or a place.
 */
public interface SearchItem extends Serializable {
}
