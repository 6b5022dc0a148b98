package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import ru.rambler.popcorn.sdk.data.model.event.Place2;

/**
 * Told of a tap on a place row.
 */
public interface PlaceClickListener {

    void onPlaceClick(Place2 place);
}
