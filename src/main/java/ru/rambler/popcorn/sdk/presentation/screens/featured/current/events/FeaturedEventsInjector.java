/*
 * Sets FeaturedEvents.imageLoader from outside; the package-private field allows this within the
 * package.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current.events;

import ru.rambler.popcorn.sdk.support.ImageLoader;

public final class FeaturedEventsInjector {

    public static void setImageLoader(FeaturedEvents instance, ImageLoader value) {
        instance.imageLoader = value;
    }
}
