package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

/**
 * One schedule card: the sessions of an event at one place.
 */
public class ScheduleCardItem extends CardItem {

    private final FeaturedItem sessionGroup;

    public ScheduleCardItem(FeaturedItem sessionGroup) {
        super(2);
        this.sessionGroup = sessionGroup;
    }

    public FeaturedItem getSessionGroup() {
        return sessionGroup;
    }
}
