package ru.rambler.popcorn.sdk.data.model.profile;

/**
 * An action that earns bonuses, and how many.
 */
public class BonusActionModel {

    private final String title;
    private final int bonus;

    public BonusActionModel(String title, int bonus) {
        this.title = title;
        this.bonus = bonus;
    }

    public String getTitle() {
        return title;
    }

    public int getBonus() {
        return bonus;
    }
}
