/*
 * Wraps one Place2 so a place can be used where a SearchItem is expected; the place is set once
 * and only read afterwards.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model;

import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

public class PlaceCard implements SearchItem {
    private static final long serialVersionUID = 453L;

    private final Place2 place;

    public PlaceCard(Place2 place) {
        this.place = place;
    }

    public Place2 getPlace() {
        return place;
    }
}
