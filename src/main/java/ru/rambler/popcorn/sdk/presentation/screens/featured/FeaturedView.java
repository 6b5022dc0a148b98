/*
 * View contract for the featured screen, declaring nothing beyond ResourceProvider.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface FeaturedView extends ResourceProvider {
}
