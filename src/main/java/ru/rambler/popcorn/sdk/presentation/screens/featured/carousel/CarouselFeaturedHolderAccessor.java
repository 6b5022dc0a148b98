/*
 * Static setters that store a presenter and a TicketOrderCoordinator into fields of a
 * CarouselFeaturedHolder, so code outside the holder can inject them.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;

/**
 * Helper for injecting dependencies into {@link CarouselFeaturedHolder}
 */
public final class CarouselFeaturedHolderAccessor {

    public static void setPresenter(CarouselFeaturedHolder holder, CarouselFeaturedPresenter presenter) {
        holder.presenter = presenter;
    }

    public static void setOrder(CarouselFeaturedHolder holder, TicketOrderCoordinator orderNavigator) {
        holder.orderNavigator = orderNavigator;
    }

}
