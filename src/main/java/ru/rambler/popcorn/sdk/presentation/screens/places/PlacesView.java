/*
 * The screen side of the places presenter: it shows rows and places, opens a place, and supplies
 * the category id and flat-list mode.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import java.util.List;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.model.event.Place2;

public interface PlacesView extends StateView {
    void showItems(List<IntWrapper> items);
    void openPlace(Place2 place);
    void showPlaces(List<Place2> places);
    String getCategoryId();
    boolean isFlatList();
}
