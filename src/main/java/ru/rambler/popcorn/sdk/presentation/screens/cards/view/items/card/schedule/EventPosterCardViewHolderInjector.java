/*
 * Fills the relay and poster binder fields of EventPosterCardViewHolder, which the holder needs
 * before its constructor calls posterBinder.bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public final class EventPosterCardViewHolderInjector {
    public static void injectInfoClickListener(EventPosterCardViewHolder target, CardEventRelay item) {
        target.infoClickListener = item;
    }

    public static void injectPosterBinder(EventPosterCardViewHolder target, EventItemPosterBinder item) {
        target.posterBinder = item;
    }
}
