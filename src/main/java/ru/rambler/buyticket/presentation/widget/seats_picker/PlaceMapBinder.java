/*
 * Writes an ObservableHolder into a PlaceMapView's package-private presenter field, which only
 * code in this package can reach.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker;

import ru.rambler.buyticket.utils.ObservableHolder;

public final class PlaceMapBinder {

    public static void bindPresenter(PlaceMapView view, ObservableHolder presenter) {
        view.presenter = presenter;
    }
}
