/*
 * Static setters that write four dependencies into ItemFeaturedFragment fields. They pair by type
 * rather than name: setOrder sets the TicketOrderCoordinator, setCartHolder the TrailerController,
 * setRouter the ImageLoader, and setCallbacks the RatingTextBinder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public final class ItemFeaturedFragmentInjector {

    public static void setOrder(ItemFeaturedFragment instance, TicketOrderCoordinator value) {
        instance.buyTicketHelper = value;
    }

    public static void setCartHolder(ItemFeaturedFragment instance, TrailerController value) {
        instance.trailerHelper = value;
    }

    public static void setRouter(ItemFeaturedFragment instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void setCallbacks(ItemFeaturedFragment instance, RatingTextBinder value) {
        instance.ratingHelper = value;
    }
}
