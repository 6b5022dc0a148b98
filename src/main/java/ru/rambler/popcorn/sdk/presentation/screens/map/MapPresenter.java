/*
 * Presenter for the map screen bound to MapView; adds no behavior beyond BasePresenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import ru.rambler.kassa.ui.base.BasePresenter;

public class MapPresenter extends BasePresenter<MapView> {

}
