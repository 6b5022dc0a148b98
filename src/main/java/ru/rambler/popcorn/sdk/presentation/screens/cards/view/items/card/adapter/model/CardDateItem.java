package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model;

import org.joda.time.DateTime;

/**
 * The header row with the date the schedule is shown for.
 */
public class CardDateItem extends CardItem {

    private final DateTime date;

    public CardDateItem(DateTime date) {
        super(1);
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }
}
