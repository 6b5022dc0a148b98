/*
 * Static setters that write each dependency straight into the matching field of a
 * BonusCardsListFragment. Nothing is checked, so a null argument is stored as is. Each setter is
 * independent, and they can be called in any order.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;

public final class BonusCardsListFragmentInjector {
    public static void injectBonusCardsInteractor(BonusCardsListFragment target,
                                                  BonusCardsInteractor bonusCardsInteractor) {
        target.bonusCardsInteractor = bonusCardsInteractor;
    }

    public static void injectOnboardingInteractor(BonusCardsListFragment target,
                                                  OnboardingContent onboardingInteractor) {
        target.onboardingInteractor = onboardingInteractor;
    }

    public static void injectErrorsHandler(BonusCardsListFragment target,
                                           ErrorsHandler errorsHandler) {
        target.errorsHandler = errorsHandler;
    }

    public static void injectResourceManager(BonusCardsListFragment target,
                                             ConfigStorage resourceManager) {
        // The ConfigStorage lands in a field named resourceManager, the role it also plays in
        // BonusCardsListPresenter, where it supplies message strings.
        target.resourceManager = resourceManager;
    }
}
