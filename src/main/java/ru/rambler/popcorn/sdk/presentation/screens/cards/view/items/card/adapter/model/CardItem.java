package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model;

import ru.rambler.kassa.ui.base.IntWrapper;

/**
 * Row of a card screen. The wrapped int is the row's view type: 1 date header, 2 schedule card,
 * 3 message, 4 description, 5 movie description.
 */
public class CardItem extends IntWrapper {

    public CardItem(int viewType) {
        super(viewType);
    }

    public int getViewType() {
        return getValue();
    }
}
