/*
 * Assigns a PicassoHelper straight into a ComboFinalFragment's imageLoader field, so that field
 * cannot be private.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboFinalFragmentInjector {
    public static void injectImageLoader(ComboFinalFragment comboFinalFragment, PicassoHelper imageLoader) {
        comboFinalFragment.imageLoader = imageLoader;
    }
}
