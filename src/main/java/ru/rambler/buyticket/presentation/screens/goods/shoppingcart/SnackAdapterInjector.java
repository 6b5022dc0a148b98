/*
 * Assigns the given PicassoHelper to an adapter's imageLoader field, replacing whatever the
 * adapter's constructor injected.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class SnackAdapterInjector {
    public static void setImageLoader(GoodsListAdapter adapter, PicassoHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }
}
