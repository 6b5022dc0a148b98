/*
 * Contract the place-info presenter drives: rendering a place, offering several phone numbers to
 * pick from, and supplying the activity used to start intents.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema;

import android.app.Activity;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.model.event.Place2;

public interface PlaceInfoView extends ResourceProvider {

    void showPlace(Place2 place);

    void showPhoneChoices(String[] phones);

    Activity getHostActivity();

}
