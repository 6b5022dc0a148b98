package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.header;

import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;

/**
 * A row with a plain message in place of schedule cards.
 */
public class CardMessageItem extends CardItem {

    private final String message;

    public CardMessageItem(String message) {
        super(3);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
