/*
 * Builds the fixed list of five bonus card onboarding slides from string and drawable resources
 * looked up through ConfigStorage. Only the first slide has a description; the other four share an
 * empty subtitle. The list is rebuilt on each buildItems call, so its strings come from the
 * resources as they stand at call time. Companion is an empty holder with a private constructor
 * and no members.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import kotlin.collections.CollectionsKt;

import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.bonus.BonusCardData;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public final class OnboardingContent {

    public static final Companion Companion = new Companion();

    private final ConfigStorage resourceManager;

    /**
     * Used as the subtitle of slides two to five. Being static and non-final, it is shared by
     * every instance.
     */
    private static String emptySubtitle = "";

    public OnboardingContent(final ConfigStorage resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Argument order is slide order. Kotlin's listOf returns a fixed-size list, so callers should
     * copy it before adding items.
     */
    public final List<BonusCardData> buildItems() {
        return CollectionsKt.listOf(
                new BonusCardData(
                        resourceManager.getString(R.string.bonus_card_onboarding_title_1),
                        resourceManager.getString(R.string.bonus_card_onboarding_description_1),
                        R.drawable.ic_bonus_cards_onboarding_1),
                new BonusCardData(
                        resourceManager.getString(R.string.bonus_card_onboarding_title_2),
                        emptySubtitle,
                        R.drawable.ic_bonus_cards_onboarding_2),
                new BonusCardData(
                        resourceManager.getString(R.string.bonus_card_onboarding_title_3),
                        emptySubtitle,
                        R.drawable.ic_bonus_cards_onboarding_3),
                new BonusCardData(
                        resourceManager.getString(R.string.bonus_card_onboarding_title_4),
                        emptySubtitle,
                        R.drawable.ic_bonus_cards_onboarding_4),
                new BonusCardData(
                        resourceManager.getString(R.string.bonus_card_onboarding_title_5),
                        emptySubtitle,
                        R.drawable.ic_bonus_cards_onboarding_5)
        );
    }

    public static final class Companion {
        private Companion() { }
    }
}
