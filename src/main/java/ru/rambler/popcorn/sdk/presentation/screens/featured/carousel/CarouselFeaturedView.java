/*
 * Target the carousel presenter renders into: showItems first gets placeholder items, then each
 * loaded list of featured items.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import java.util.List;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

public interface CarouselFeaturedView extends ResourceProvider {

    void showItems(List<FeaturedItem> items);
}
