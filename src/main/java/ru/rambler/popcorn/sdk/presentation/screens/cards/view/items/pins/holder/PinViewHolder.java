package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder;

import ru.rambler.kassa.ui.base.IntWrapper;

/**
 * Carries only the pin's view type, passed unchanged to IntWrapper.
 */
public class PinViewHolder extends IntWrapper {
    public PinViewHolder(int index) {
        super(index);
    }

    public int getViewType() {
        return getValue();
    }
}
