/*
 * Assigns the tracker field, which PlaceInfoFragment leaves package-private so this helper can set
 * it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema;

import ru.rambler.popcorn.sdk.AppComponent;

public final class PlaceInfoFragmentInjector {

    public static void setTracker(PlaceInfoFragment instance, AppComponent tracker) {
        instance.tracker = tracker;
    }

}
