/*
 * Carries the int row type that DescriptionCardAdapter reads through getValue: 1 for a header, 2
 * for an info row.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model;

import ru.rambler.kassa.ui.base.IntWrapper;

public class DescriptionItem extends IntWrapper {

    public DescriptionItem(int value) {
        super(value);
    }
}
