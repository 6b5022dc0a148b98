package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboItemAdapterInjector {
    /**
     * Assigns the adapter's image loader field directly, as its constructor's injection does.
     */
    public static void injectImageLoader(ComboItemAdapter adapter, PicassoHelper imageLoader) {
        adapter.imageLoader = imageLoader;
    }
}
