/*
 * Assigns the AppComponent and the CardEventRelay to a CardSessionsViewHolder's package-visible
 * fields, doing its injection by hand, one field per method.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public final class CardSessionsInjector {
    public static void injectClickListener(final CardSessionsViewHolder object, final CardEventRelay clickListener) {
        object.clickListener = clickListener;
    }

    public static void injectComponent(final CardSessionsViewHolder object, final AppComponent component) {
        object.component = component;
    }
}
