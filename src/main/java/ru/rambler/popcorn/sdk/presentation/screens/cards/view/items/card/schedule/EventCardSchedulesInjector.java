/*
 * Supplies the two fields that EventCardSchedulesViewHolder reads after its constructor asks the
 * SDK component to inject it, by assigning them directly.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public final class EventCardSchedulesInjector {
    /**
     * Stores the relay whose notifyError the holder calls when its place title is clicked.
     */
    public static void injectInfoClickListener(EventCardSchedulesViewHolder target, CardEventRelay item) {
        target.infoClickListener = item;
    }

    public static void injectCardEventBus(EventCardSchedulesViewHolder target, AppComponent item) {
        target.cardEventBus = item;
    }
}
