package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;

/**
 * Assigns comboTutorialRepository directly, so that presenter field must stay non-private and writable.
 */
public final class SnackBarComboPresenterInjector {
    public static void injectTutorialStore(SnackBarComboPresenter presenter, TutorialStateStore tutorialStateStore) {
        presenter.comboTutorialRepository = tutorialStateStore;
    }
}
