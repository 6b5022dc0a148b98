/*
 * Static setters that each store one dependency directly in the matching AddBonusCardActivity
 * field, with no checks. A null passed here stays null, and onCreate would fail on its first use
 * of that field.
 */
package ru.rambler.buyticket.presentation.screens.addbonuscard;

import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;

/**
 * Writes the package-private fields of AddBonusCardActivity; onCreate injects before it reads
 * them.
 */
public final class AddBonusCardInjector {

    public static void setBonusCardsInteractor(AddBonusCardActivity activity, BonusCardsInteractor interactor) {
        activity.bonusCardsInteractor = interactor;
    }

    public static void setErrorsHandler(AddBonusCardActivity activity, CheckoutErrorMapper errorsHandler) {
        activity.errorsHandler = errorsHandler;
    }

    public static void setResourceManager(AddBonusCardActivity activity, ResourceManager resourceManager) {
        activity.resourceManager = resourceManager;
    }
}
