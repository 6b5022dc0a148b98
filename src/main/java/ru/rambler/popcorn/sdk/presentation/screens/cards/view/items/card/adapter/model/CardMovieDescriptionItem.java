package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model;

import ru.rambler.popcorn.sdk.data.model.event.Event2;

/**
 * The short description row of the event, opened by a tap.
 */
public class CardMovieDescriptionItem extends CardItem {

    private final Event2 event;

    public CardMovieDescriptionItem(Event2 event) {
        super(5);
        this.event = event;
    }

    public Event2 getEvent() {
        return event;
    }
}
