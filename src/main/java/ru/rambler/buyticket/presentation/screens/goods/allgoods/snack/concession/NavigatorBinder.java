package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class NavigatorBinder {

    // Injects the image loader into the fragment.
    public static void setNavigator(ChooseConcessionDialogFragment fragment, PicassoHelper imageLoader) {
        // Must run before the fragment first uses imageLoader.
        fragment.imageLoader = imageLoader;
    }

}
