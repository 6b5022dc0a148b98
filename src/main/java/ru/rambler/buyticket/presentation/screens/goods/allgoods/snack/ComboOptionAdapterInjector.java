/*
 * Writes the given image loader straight into the adapter's imageLoader field, without calling any
 * adapter method.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboOptionAdapterInjector {
    public static void injectImageLoader(ComboOptionAdapter adapter, PicassoHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }
}
