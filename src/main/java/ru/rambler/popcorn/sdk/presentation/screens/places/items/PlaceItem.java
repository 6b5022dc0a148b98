/*
 * A place row. Its int value is the view type: 2 by default, or given explicitly, such as 3 for
 * pictured rows.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.items;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.data.model.event.Place2;

public class PlaceItem extends IntWrapper {

    private final Place2 place;

    public PlaceItem(Place2 place) {
        // view type 2: plain place
        this(2, place);
    }

    public PlaceItem(int value, Place2 place) {
        super(value);
        this.place = place;
    }

    public Place2 getPlace() {
        return place;
    }
}
