package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import ru.rambler.popcorn.sdk.support.ImageLoader;

/**
 * Sets the image loader on the view holder.
 */
public final class PlacePictureViewHolderInjector {
    /**
     * Only assigns the field; it must be set before bindPlace runs.
     */
    public static void inject(PlacePictureViewHolder target, ImageLoader imageLoader) {
        target.imageLoader = imageLoader;
    }
}
