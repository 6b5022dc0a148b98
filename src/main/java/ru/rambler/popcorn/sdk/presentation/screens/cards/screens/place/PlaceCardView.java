/*
 * Adds to the card screen contract the calls the place presenter makes to show favorite results
 * and the place header, and to check or reload loaded content.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place;

import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenView;

public interface PlaceCardView extends CardScreenView {
    void showFavoriteResult(String title, Boolean isFavorite);

    void setProgress(boolean add);

    void showCard(Place2 place);

    void showCardDetails();

    boolean isContentLoaded();

    void reloadContent();
}
