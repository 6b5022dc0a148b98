/*
 * Callbacks EventMapPresenter uses to drive the map screen: showTitle on start, showMap after the
 * pins are drawn, and getRouter to open a tapped place's card.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event;

import com.google.android.gms.maps.GoogleMap;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenListener;

public interface EventMapView extends ResourceProvider {

    void showMap(GoogleMap map);

    void showTitle(String title);

    CardScreenListener getRouter();
}
