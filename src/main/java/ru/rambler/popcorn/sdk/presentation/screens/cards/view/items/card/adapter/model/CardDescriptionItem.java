package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model;

import ru.rambler.popcorn.sdk.data.model.event.Event2;

/**
 * The description row of the event: its text and its facts.
 */
public class CardDescriptionItem extends CardItem {

    private final Event2 event;

    public CardDescriptionItem(Event2 event) {
        super(4);
        this.event = event;
    }

    public Event2 getEvent() {
        return event;
    }
}
