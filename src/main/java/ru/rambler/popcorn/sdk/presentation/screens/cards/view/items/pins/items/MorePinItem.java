package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items;

import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder.PinViewHolder;

/**
 * Stands for the sessions of a pin that are not shown.
 */
public class MorePinItem extends PinViewHolder {

    private final int count;

    public MorePinItem(int count) {
        super(2);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
