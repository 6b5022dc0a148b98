package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;

/**
 * Assigns tutorialStateStore directly, so that presenter field must stay non-private and writable.
 */
public final class SnackBarComboPresenterInjector {
    public static void injectTutorialStateStore(SnackBarComboPresenter presenter, TutorialStateStore tutorialStateStore) {
        presenter.tutorialStateStore = tutorialStateStore;
    }
}
