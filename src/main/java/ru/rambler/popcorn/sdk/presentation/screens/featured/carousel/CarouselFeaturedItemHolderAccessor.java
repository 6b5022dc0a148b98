/*
 * Static setter that injects an ImageLoader into a CarouselFeaturedItemHolder's imageLoader field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import ru.rambler.popcorn.sdk.support.ImageLoader;

public final class CarouselFeaturedItemHolderAccessor {
    public static void setPresenter(CarouselFeaturedItemHolder holder, ImageLoader imageLoader) {
        holder.imageLoader = imageLoader;
    }
}
