/*
 * Assigns a PicassoHelper straight into a ComboSummaryAdapter's public imageLoader field, the
 * field AppComponent injection also fills.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboSummaryAdapterInjector {
    public static void injectImageLoader(ComboSummaryAdapter comboSummaryAdapter, PicassoHelper imageLoader) {
        comboSummaryAdapter.imageLoader = imageLoader;
    }
}
