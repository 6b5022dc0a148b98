/*
 * View contract of the map screen, declaring nothing beyond ResourceProvider.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface MapView extends ResourceProvider {

}
