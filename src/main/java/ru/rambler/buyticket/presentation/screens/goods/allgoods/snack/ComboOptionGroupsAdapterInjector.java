/*
 * Writes the image loader straight into a ComboOptionsGroupAdapter's public imageLoader field,
 * which row binding uses to load group images.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboOptionGroupsAdapterInjector {
    public static void injectImageLoader(ComboOptionsGroupAdapter adapter, PicassoHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }
}
