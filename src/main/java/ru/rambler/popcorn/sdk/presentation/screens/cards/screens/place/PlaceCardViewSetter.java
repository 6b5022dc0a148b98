/*
 * Assigns a CardEventRelay straight to a place card fragment's cardView field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place;

import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public final class PlaceCardViewSetter<P extends PlaceCardPresenter> {

    // Injects the card view dependency into the fragment.
    public static <P extends PlaceCardPresenter>
    void setView(PlaceCardFragment<P> instance, CardEventRelay cardView) {
        // Direct field assignment, so cardView must stay visible within this package.
        instance.cardView = cardView;
    }
}
