package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder;

import ru.rambler.kassa.ui.base.IntWrapper;

/**
 * Carries only an index, passed unchanged to IntWrapper; adds nothing of its own.
 */
public class PinViewHolder extends IntWrapper {
    public PinViewHolder(int index) {
        super(index);
    }
}
